/*
 * Draws the ship entity through the shared vehicle renderer, giving it the model baked from
 * SHIP_LAYER and the ship texture; VehicleRenderer turns it to the entity's heading.
 */
package com.soldelio.jrhdwarves.client;

import com.soldelio.jrhdwarves.vehicle.ShipEntity;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.Identifier;

public class ShipEntityRenderer extends VehicleRenderer<ShipEntity> {

    /**
     * The layer registered under this location supplies the parts baked into ShipEntityModel.
     */
    public static final ModelLayerLocation SHIP_LAYER =
            new ModelLayerLocation(Identifier.fromNamespaceAndPath("jrhdwarves", "ship"), "main");

    public ShipEntityRenderer(EntityRendererProvider.Context ctx) {
        super(ctx, new ShipEntityModel(ctx.bakeLayer(SHIP_LAYER)),
                Identifier.fromNamespaceAndPath("jrhdwarves", "textures/entity/ship.png"));
    }
}
