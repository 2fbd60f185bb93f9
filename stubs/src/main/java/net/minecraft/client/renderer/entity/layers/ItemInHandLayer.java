// Stand-in for Minecraft's ItemInHandLayer: draws each held item at its hand, through the model's translateToHand.
package net.minecraft.client.renderer.entity.layers;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.ArmedModel;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.state.ArmedEntityRenderState;
import net.minecraft.client.renderer.item.ItemStackRenderState;
import net.minecraft.world.entity.HumanoidArm;

public class ItemInHandLayer<S extends ArmedEntityRenderState, M extends EntityModel<S> & ArmedModel<S>> extends RenderLayer<S, M> {
    public ItemInHandLayer(LivingEntityRenderer<?, S, M> renderer) {
        super(renderer);
    }

    @Override
    public void render(PoseStack pose, S state) {
        for (HumanoidArm arm : HumanoidArm.values()) {
            ItemStackRenderState item = arm == HumanoidArm.RIGHT ? state.rightHandItemState : state.leftHandItemState;
            if (item.isEmpty()) continue;
            pose.pushPose();
            // Minecraft also rotates the item and offsets it from the hand; here it sits at the
            // hand point.
            getParentModel().translateToHand(state, arm, pose);
            item.render(pose);
            pose.popPose();
        }
    }
}
