// Stand-in for Minecraft's ArmedEntityRenderState: a living state with the items in each hand.
package net.minecraft.client.renderer.entity.state;

import net.minecraft.client.renderer.item.ItemModelResolver;
import net.minecraft.client.renderer.item.ItemStackRenderState;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;

public class ArmedEntityRenderState extends LivingEntityRenderState {
    public final ItemStackRenderState rightHandItemState = new ItemStackRenderState();
    public final ItemStackRenderState leftHandItemState = new ItemStackRenderState();

    public static void extractArmedEntityRenderState(LivingEntity entity, ArmedEntityRenderState state,
                                                     ItemModelResolver resolver, float partialTick) {
        // A mob's main arm is its right.
        resolver.updateForLiving(state.rightHandItemState, entity.getItemBySlot(EquipmentSlot.MAINHAND));
        resolver.updateForLiving(state.leftHandItemState, entity.getItemBySlot(EquipmentSlot.OFFHAND));
    }
}
