package com.soldelio.jrhdwarves.client;

import com.soldelio.jrhdwarves.entity.WarriorDwarfEntity;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.layers.ItemInHandLayer;
import net.minecraft.resources.Identifier;

/**
 * Renders the Warrior Dwarf with its own stout model layer
 * ({@code warrior_dwarf_stout}) and texture. It extends
 * {@link ArmedMobRenderer} so held equipment is drawn with the armed arm poses.
 */
public class WarriorDwarfRenderer
        extends ArmedMobRenderer<WarriorDwarfEntity, WarriorDwarfRenderState,
                        DwarfTier3Model<WarriorDwarfRenderState>> {

    /**
     * The stout model is baked from this layer, so the same location must be registered with its
     * mesh definition before renderers are built.
     */
    public static final ModelLayerLocation WARRIOR_STOUT_LAYER = new ModelLayerLocation(
            Identifier.fromNamespaceAndPath("jrhdwarves", "warrior_dwarf_stout"), "main");

    private static final Identifier TEXTURE = Identifier.fromNamespaceAndPath(
            "jrhdwarves", "textures/entity/warrior_dwarf.png");

    public WarriorDwarfRenderer(EntityRendererProvider.Context ctx) {
        // Warriors bake their own layer, so changing its geometry affects only this renderer's
        // model.
        super(ctx, new DwarfTier3Model<>(ctx.bakeLayer(WARRIOR_STOUT_LAYER)),
                0.5F, TEXTURE, WarriorDwarfRenderState::new);
        // Draws the items held in the dwarf's hands.
        addLayer(new ItemInHandLayer<>(this));
    }
}
