package com.soldelio.jrhdwarves.vehicle;

import com.soldelio.jrhdwarves.registry.ModMenus;

import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

/**
 * The wagon's storage menu: its rows of slots, then the player's inventory and hotbar, laid out as
 * a chest's.
 */
public class WagonMenu extends AbstractContainerMenu {

    public static final int ROWS = 3;
    private static final int SIZE = ROWS * 9;

    /** Null on the client, which has no wagon behind its menu. */
    private final WagonEntity wagon;

    /** The client's menu, used by ModMenus: an empty container the server fills in. */
    public WagonMenu(int containerId, Inventory inventory) {
        this(containerId, inventory, null);
    }

    /** The server's menu over the wagon's own storage; with no wagon, the client's. */
    public WagonMenu(int containerId, Inventory inventory, WagonEntity wagon) {
        super(ModMenus.WAGON, containerId);
        this.wagon = wagon;
        Container storage = wagon == null ? new SimpleContainer(SIZE) : wagon.storage();
        for (int row = 0; row < ROWS; row++) {
            for (int col = 0; col < 9; col++) addSlot(new Slot(storage, col + row * 9, 8 + col * 18, 18 + row * 18));
        }
        // The player's rows sit below the wagon's as in a chest screen; inventory slots 9-35,
        // then the hotbar 0-8.
        int top = 31 + ROWS * 18;
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) addSlot(new Slot(inventory, 9 + col + row * 9, 8 + col * 18, top + row * 18));
        }
        for (int col = 0; col < 9; col++) addSlot(new Slot(inventory, col, 8 + col * 18, top + 58));
    }

    /** Shift-click: a wagon stack goes to the player (hotbar end first), a player's stack to the wagon. */
    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        Slot slot = slots.get(index);
        if (!slot.hasItem()) return ItemStack.EMPTY;
        ItemStack stack = slot.getItem();
        ItemStack moved = stack.copy();
        boolean done = index < SIZE ? moveItemStackTo(stack, SIZE, slots.size(), true) : moveItemStackTo(stack, 0, SIZE, false);
        if (!done) return ItemStack.EMPTY;
        if (stack.isEmpty()) slot.set(ItemStack.EMPTY);
        return moved;
    }

    @Override
    public boolean stillValid(Player player) {
        return wagon == null || wagon.isAlive() && player.distanceToSqr(wagon) <= 8.0D * 8.0D;
    }
}
