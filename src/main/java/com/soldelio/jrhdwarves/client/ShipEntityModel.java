package com.soldelio.jrhdwarves.client;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;

/**
 * The ship: a long hull with a deck, and a mast with its sail, bow toward +z.
 */
public class ShipEntityModel extends EntityModel<VehicleRenderer.State> {

    public ShipEntityModel(ModelPart root) {
        super(root);
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.getRoot();
        // The hull fills the 16 x 2 block hitbox: 256 px long, its keel at y 0 (the water line
        // sits on the entity's y).
        root.addOrReplaceChild("hull", CubeListBuilder.create()
                .addBox("bottom", -40f, -2f, -128f, 80f, 2f, 256f)
                .addBox("side_l", 38f, -24f, -128f, 2f, 22f, 256f)
                .addBox("side_r", -40f, -24f, -128f, 2f, 22f, 256f)
                .addBox("stern", -38f, -24f, -128f, 76f, 22f, 2f)
                .addBox("bow", -38f, -24f, 126f, 76f, 22f, 2f)
                .addBox("deck", -38f, -10f, -126f, 76f, 1f, 252f),
                PartPose.ZERO);
        root.addOrReplaceChild("mast", CubeListBuilder.create()
                .addBox("pole", -2f, -120f, -2f, 4f, 110f, 4f)
                .addBox("sail", -36f, -112f, 2f, 72f, 80f, 1f),
                PartPose.ZERO);
        return LayerDefinition.create(mesh, 256, 256);
    }
}
