/*
 * Draws the recruiter dwarf with the tier-3 dwarf model, baked from its own stout layer, and one
 * fixed skin. A held-item layer is added on top, so the recruiter shows what he carries.
 */
package com.soldelio.jrhdwarves.client;

import com.soldelio.jrhdwarves.entity.RecruiterDwarfEntity;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.layers.ItemInHandLayer;
import net.minecraft.resources.Identifier;

public class RecruiterDwarfRenderer
        extends ArmedMobRenderer<RecruiterDwarfEntity, RecruiterDwarfRenderState, DwarfTier3Model<RecruiterDwarfRenderState>> {

    /**
     * The constructor bakes the model from this layer, so the layer needs a registered definition
     * by then.
     */
    public static final ModelLayerLocation RECRUITER_STOUT_LAYER =
            new ModelLayerLocation(Identifier.fromNamespaceAndPath("jrhdwarves", "recruiter_dwarf_stout"), "main");

    private static final Identifier TEXTURE =
            Identifier.fromNamespaceAndPath("jrhdwarves", "textures/entity/recruiter_dwarf.png");

    public RecruiterDwarfRenderer(EntityRendererProvider.Context ctx) {
        super(ctx, new DwarfTier3Model<>(ctx.bakeLayer(RECRUITER_STOUT_LAYER)), 0.5F,
                TEXTURE, RecruiterDwarfRenderState::new);
        // Without this layer, items in the dwarf's hands are not drawn.
        this.addLayer(new ItemInHandLayer<>(this));
    }
}
