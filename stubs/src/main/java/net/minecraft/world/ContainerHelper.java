// Stand-in for Minecraft's ContainerHelper: saves and loads a container's stacks, by slot.
package net.minecraft.world;

import net.minecraft.core.NonNullList;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

public final class ContainerHelper {
    private ContainerHelper() {}

    /** Each stack as its item's id and count, under "Items" by slot; empty slots are left out. */
    public static void saveAllItems(ValueOutput output, NonNullList<ItemStack> items) {
        ValueOutput list = output.child("Items");
        for (int i = 0; i < items.size(); i++) {
            ItemStack stack = items.get(i);
            if (stack.isEmpty()) continue;
            ValueOutput slot = list.child(Integer.toString(i));
            slot.putString("id", BuiltInRegistries.ITEM.getKey(stack.getItem()).toString());
            slot.putInt("count", stack.getCount());
        }
    }

    public static void loadAllItems(ValueInput input, NonNullList<ItemStack> items) {
        ValueInput list = input.childOrEmpty("Items");
        for (int i = 0; i < items.size(); i++) {
            ValueInput slot = list.childOrEmpty(Integer.toString(i));
            String id = slot.getStringOr("id", null);
            items.set(i, id == null ? ItemStack.EMPTY
                    : new ItemStack(BuiltInRegistries.ITEM.getValue(Identifier.parse(id)), slot.getIntOr("count", 1)));
        }
    }
}
