package com.soldelio.jrhdwarves.client;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.entity.state.ArmedEntityRenderState;
import net.minecraft.world.entity.HumanoidArm;

/**
 * Where a dwarf's hand holds an item, in the space of its arm (pixels from the shoulder pivot).
 */
public final class HeldGrip {
    private HeldGrip() {
    }

    /**
     * Moves the pose from the arm's pivot to its grip. {@code builderY} is the builder's grip: his
     * arm has a hand below the forearm, so it reaches lower than the plain arm's {@code y}.
     */
    public static void fit(ArmedEntityRenderState state, HumanoidArm arm, PoseStack pose,
                           float x, float y, float z, float builderY) {
        float down = state instanceof BuilderDwarfRenderState ? builderY : y;
        // The left arm mirrors the right across the body's centre line.
        pose.translate((arm == HumanoidArm.LEFT ? -x : x) / 16f, down / 16f, z / 16f);
    }
}
