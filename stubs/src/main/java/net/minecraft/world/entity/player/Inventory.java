// Stand-in for Minecraft's Inventory: a player's 36 slots, hotbar first.
package net.minecraft.world.entity.player;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.item.ItemStack;

public class Inventory extends SimpleContainer {
    public Inventory(Player player) {
        super(36);
    }

    public boolean add(ItemStack stack) {
        // It never merges onto stacks of the same item, unlike Minecraft, which fills those first.
        for (int i = 0; i < getContainerSize(); i++) {
            if (getItem(i).isEmpty()) {
                setItem(i, stack.copy());
                stack.setCount(0);
                return true;
            }
        }
        return false;
    }
}
