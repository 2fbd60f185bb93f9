// Stand-in for Minecraft's LivingEntityRenderer: poses its model from the state, draws it, then its layers.
package net.minecraft.client.renderer.entity;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.client.renderer.item.ItemModelResolver;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.LivingEntity;

public abstract class LivingEntityRenderer<T extends LivingEntity, S extends LivingEntityRenderState, M extends EntityModel<? super S>>
        extends EntityRenderer<T, S> {
    protected final M model;
    protected final ItemModelResolver itemModelResolver;
    private final List<RenderLayer<S, M>> layers = new ArrayList<>();

    protected LivingEntityRenderer(EntityRendererProvider.Context context, M model, float shadowRadius) {
        super(context);
        this.model = model;
        this.itemModelResolver = context.getItemModelResolver();
    }

    public M getModel() {
        return model;
    }

    protected final boolean addLayer(RenderLayer<S, M> layer) {
        return layers.add(layer);
    }

    public abstract Identifier getTextureLocation(S state);

    @Override
    public void extractRenderState(T entity, S state, float partialTick) {
        super.extractRenderState(entity, state, partialTick);
        // Only age and head pitch are filled here; Minecraft also fills yaw, walk animation and
        // more.
        state.xRot = entity.getXRot();
    }

    @Override
    public void render(S state, PoseStack pose) {
        // Unlike Minecraft, no body turn, flip or lift is applied before drawing.
        pose.pushPose();
        model.setupAnim(state);
        model.renderToBuffer(pose, getTextureLocation(state));
        for (RenderLayer<S, M> layer : layers) layer.render(pose, state);
        pose.popPose();
    }
}
