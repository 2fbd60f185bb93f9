/*
 * Renders the Architect dwarf through the shared ArmedMobRenderer. It bakes a DwarfTier3Model from
 * its own stout layer, uses one fixed texture, and creates ArchitectDwarfRenderState objects,
 * which the model checks by type to pick role gear.
 */
package com.soldelio.jrhdwarves.client;

import com.soldelio.jrhdwarves.entity.ArchitectDwarfEntity;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.layers.ItemInHandLayer;
import net.minecraft.resources.Identifier;

/**
 * Renderer for the Architect dwarf; uses a {@link DwarfTier3Model} baked from
 * the {@code architect_dwarf_stout} layer.
 */
public class ArchitectDwarfRenderer
        extends ArmedMobRenderer<ArchitectDwarfEntity, ArchitectDwarfRenderState, DwarfTier3Model<ArchitectDwarfRenderState>> {

    public static final ModelLayerLocation ARCHITECT_STOUT_LAYER =
            new ModelLayerLocation(Identifier.fromNamespaceAndPath("jrhdwarves", "architect_dwarf_stout"), "main");

    private static final Identifier TEXTURE =
            Identifier.fromNamespaceAndPath("jrhdwarves", "textures/entity/architect_dwarf.png");

    public ArchitectDwarfRenderer(EntityRendererProvider.Context ctx) {
        // The one-argument model constructor leaves trader gear unset, so setupAnim skips that
        // step. 0.5F is the shadow radius.
        super(ctx, new DwarfTier3Model<>(ctx.bakeLayer(ARCHITECT_STOUT_LAYER)), 0.5F,
                TEXTURE, ArchitectDwarfRenderState::new);
        // This layer draws the held items that extractRenderState copied into the state,
        // positioned through the model's translateToHand.
        this.addLayer(new ItemInHandLayer<>(this));
    }
}
