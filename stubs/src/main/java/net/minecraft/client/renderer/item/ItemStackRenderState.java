// Stand-in for Minecraft's ItemStackRenderState: the item to draw; no pixels, it keeps where it was drawn.
package net.minecraft.client.renderer.item;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;

public class ItemStackRenderState {
    ItemStack stack = ItemStack.EMPTY;
    /** Host-only: where the last render put the item, in model space (blocks). */
    public Vec3 drawnAt;

    public boolean isEmpty() {
        return stack.isEmpty();
    }

    public void render(PoseStack pose) {
        drawnAt = pose.origin();
    }
}
