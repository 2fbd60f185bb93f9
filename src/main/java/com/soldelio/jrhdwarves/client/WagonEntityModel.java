package com.soldelio.jrhdwarves.client;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;

/**
 * The wagon: a bed with low sides on four wheels, front toward +z.
 */
public class WagonEntityModel extends EntityModel<VehicleRenderer.State> {

    public WagonEntityModel(ModelPart root) {
        super(root);
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.getRoot();
        // The bed rides on the axles 8 px up; the wheels reach the ground at y 0.
        root.addOrReplaceChild("bed", CubeListBuilder.create()
                .addBox("floor", -20f, -12f, -24f, 40f, 2f, 48f)
                .texOffs(0, 52).addBox("side_l", 18f, -20f, -24f, 2f, 8f, 48f)
                .addBox("side_r", -20f, -20f, -24f, 2f, 8f, 48f)
                .texOffs(100, 52).addBox("front", -18f, -20f, 22f, 36f, 8f, 2f)
                .addBox("back", -18f, -20f, -24f, 36f, 8f, 2f),
                PartPose.ZERO);
        // Each wheel pivots on its axle end so it could turn about x.
        String[] wheels = {"wheel_front_left", "wheel_front_right", "wheel_back_left", "wheel_back_right"};
        for (int i = 0; i < 4; i++) {
            root.addOrReplaceChild(wheels[i], CubeListBuilder.create()
                    .texOffs(100, 0).addBox("rim", -1f, -8f, -8f, 2f, 16f, 16f),
                    PartPose.offset(i % 2 == 0 ? 21f : -21f, -8f, i < 2 ? 16f : -16f));
        }
        return LayerDefinition.create(mesh, 128, 128);
    }
}
