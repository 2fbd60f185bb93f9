/*
 * Renders trader dwarves with one stout model that carries every variant's gear. Each frame,
 * extractRenderState copies the entity's variant into the render state: its id becomes the gear
 * key, the prefix GearParts matches to show that variant's gear, and its texture becomes the skin.
 * getTextureLocation only reads the state, so it relies on extraction having run first.
 */
package com.soldelio.jrhdwarves.client;

import com.soldelio.jrhdwarves.entity.TraderDwarfEntity;
import com.soldelio.jrhdwarves.entity.DwarfVariant;


import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.layers.ItemInHandLayer;
import net.minecraft.resources.Identifier;

/**
 * Renderer for the Trader dwarf: the stout model with every variant's gear, showing the rendered
 * variant's gear and skin.
 */
public class TraderDwarfRenderer
        extends ArmedMobRenderer<TraderDwarfEntity, TraderDwarfRenderState, DwarfTier3Model<TraderDwarfRenderState>> {

    public static final ModelLayerLocation TRADER_STOUT_LAYER =
            new ModelLayerLocation(Identifier.fromNamespaceAndPath("jrhdwarves", "trader_dwarf_stout"), "main");

    public TraderDwarfRenderer(EntityRendererProvider.Context ctx) {
        // No fixed texture: getTextureLocation draws the variant's.
        super(ctx, new DwarfTier3Model<>(ctx.bakeLayer(TRADER_STOUT_LAYER), TraderDwarfMesh.GEAR_PATHS), 0.5F,
                null, TraderDwarfRenderState::new);
        // Draws held items; GearParts hides a hand's gear while that hand holds something.
        this.addLayer(new ItemInHandLayer<>(this));
    }

    @Override
    public void extractRenderState(TraderDwarfEntity entity, TraderDwarfRenderState state, float partialTick) {
        // Runs first so the armed state, hands and held items included, is filled before the
        // variant fields.
        super.extractRenderState(entity, state, partialTick);
        DwarfVariant variant = entity.getVariant();
        state.gearKey = variant.id();
        state.texture = variant.texture();
    }

    @Override
    public Identifier getTextureLocation(TraderDwarfRenderState state) {
        // Null until extractRenderState has filled this state, since the renderer has no fixed
        // texture.
        return state.texture;
    }
}
