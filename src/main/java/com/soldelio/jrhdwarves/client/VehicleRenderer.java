package com.soldelio.jrhdwarves.client;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.Entity;

/**
 * Draws a vehicle's model, with one texture, turned to the entity's heading.
 */
public abstract class VehicleRenderer<E extends Entity> extends EntityRenderer<E, VehicleRenderer.State> {

    /** The vehicle's heading in degrees, read from the entity each frame. */
    public static class State extends EntityRenderState {
        public float yRot;
    }

    final EntityModel<State> model;
    private final Identifier texture;

    protected VehicleRenderer(EntityRendererProvider.Context ctx, EntityModel<State> model, Identifier texture) {
        super(ctx);
        this.model = model;
        this.texture = texture;
    }

    @Override
    public State createRenderState() {
        return new State();
    }

    @Override
    public void extractRenderState(E entity, State state, float partialTick) {
        super.extractRenderState(entity, state, partialTick);
        state.yRot = entity.getYRot();
    }

    @Override
    public void render(State state, PoseStack pose) {
        pose.pushPose();
        model.setupAnim(state);
        // The models face +z, as yaw 0 does; yaw 90 faces -x, the opposite way to a part's yRot.
        model.root().yRot = (float) Math.toRadians(-state.yRot);
        model.renderToBuffer(pose, texture);
        pose.popPose();
    }
}
