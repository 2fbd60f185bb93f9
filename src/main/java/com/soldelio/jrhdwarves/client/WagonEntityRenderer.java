/*
 * Draws the wagon entity through the shared vehicle renderer, giving it the model baked from
 * WAGON_LAYER and the wagon texture; VehicleRenderer turns it to the entity's heading.
 */
package com.soldelio.jrhdwarves.client;

import com.soldelio.jrhdwarves.vehicle.WagonEntity;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.Identifier;

public class WagonEntityRenderer extends VehicleRenderer<WagonEntity> {

    /**
     * The layer registered under this location supplies the parts baked into WagonEntityModel.
     */
    public static final ModelLayerLocation WAGON_LAYER =
            new ModelLayerLocation(Identifier.fromNamespaceAndPath("jrhdwarves", "wagon"), "main");

    public WagonEntityRenderer(EntityRendererProvider.Context ctx) {
        super(ctx, new WagonEntityModel(ctx.bakeLayer(WAGON_LAYER)),
                Identifier.fromNamespaceAndPath("jrhdwarves", "textures/entity/wagon.png"));
    }
}
