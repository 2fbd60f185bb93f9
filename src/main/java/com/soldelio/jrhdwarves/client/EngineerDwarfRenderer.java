/*
 * Renders the Engineer dwarf through the shared ArmedMobRenderer. It bakes a DwarfTier3Model from
 * its own stout layer, uses one fixed texture, and creates EngineerDwarfRenderState objects, which
 * the model checks by type to pick role gear.
 */
package com.soldelio.jrhdwarves.client;

import com.soldelio.jrhdwarves.entity.EngineerDwarfEntity;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.layers.ItemInHandLayer;
import net.minecraft.resources.Identifier;

/**
 * Renderer for the Engineer dwarf; uses a {@link DwarfTier3Model} baked from
 * the {@code engineer_dwarf_stout} layer.
 */
public class EngineerDwarfRenderer
        extends ArmedMobRenderer<EngineerDwarfEntity, EngineerDwarfRenderState, DwarfTier3Model<EngineerDwarfRenderState>> {

    public static final ModelLayerLocation ENGINEER_STOUT_LAYER =
            new ModelLayerLocation(Identifier.fromNamespaceAndPath("jrhdwarves", "engineer_dwarf_stout"), "main");

    private static final Identifier TEXTURE =
            Identifier.fromNamespaceAndPath("jrhdwarves", "textures/entity/engineer_dwarf.png");

    public EngineerDwarfRenderer(EntityRendererProvider.Context ctx) {
        // The one-argument model constructor leaves trader gear unset. 0.5F is the shadow radius.
        super(ctx, new DwarfTier3Model<>(ctx.bakeLayer(ENGINEER_STOUT_LAYER)), 0.5F,
                TEXTURE, EngineerDwarfRenderState::new);
        // Draws the held items that extractRenderState put into the state, at the hand position
        // given by the model's translateToHand.
        this.addLayer(new ItemInHandLayer<>(this));
    }
}
