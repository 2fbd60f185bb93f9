/*
 * Uses the wagon item on a block to spawn a WagonEntity on top of it. A player opens the wagon and
 * puts arrows into a menu slot. The wagon's state goes through a CompoundTag into a fresh wagon,
 * and quickMoveStack on a new WagonMenu moves the stack back to the player.
 */
package com.soldelio.jrhdwarves.vehicle;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.soldelio.jrhdwarves.TestWorld;
import com.soldelio.jrhdwarves.registry.ModEntities;
import com.soldelio.jrhdwarves.registry.ModItems;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.AABB;

import org.junit.jupiter.api.Test;

/** J10: placing the wagon and using its storage. */
class WagonTest {
    @Test
    void usedItemPutsAWagonOnTheBlockWhoseMenuKeepsItsItemsThroughSaveAndLoad() {
        // Entities must be registered before the item can spawn a wagon.
        TestWorld.registerEntities();
        ServerLevel level = new MinecraftServer().overworld();
        ServerPlayer player = new ServerPlayer(level);
        ItemStack stack = new ItemStack(ModItems.WAGON);
        // Used on (3, 62, 4), the wagon lands one above, at (3, 63, 4), as asserted below.
        TestWorld.useOn(player, stack, new BlockPos(3, 62, 4));

        WagonEntity wagon = level.getEntitiesOfClass(WagonEntity.class, new AABB(0, 60, 0, 8, 66, 8), e -> true).get(0);
        assertEquals(new BlockPos(3, 63, 4), wagon.blockPosition());
        assertEquals(0, stack.getCount());

        player.snapTo(3.5, 63, 8, 0, 0);
        player.interactOn(wagon, InteractionHand.MAIN_HAND);
        // Menu slot 4 is the wagon's storage slot 4, as loaded.storage().getItem(4) later shows.
        assertInstanceOf(WagonMenu.class, player.containerMenu).slots.get(4).set(new ItemStack(Items.ARROW, 5));
        CompoundTag tag = new CompoundTag();
        wagon.save(new ValueOutput(tag));
        // A fresh wagon at (0.5, 0.5) whose contents come only from the tag.
        WagonEntity loaded = TestWorld.spawn(level, ModEntities.WAGON, 0.5, 0.5);
        loaded.load(new ValueInput(tag));
        assertEquals(5, loaded.storage().getItem(4).getCount());

        // Shift-click hands the stack back to the player, hotbar end first.
        assertTrue(new WagonMenu(1, player.getInventory(), loaded).quickMoveStack(player, 4).is(Items.ARROW));
        assertTrue(loaded.storage().getItem(4).isEmpty());
        // The player's inventory is empty here, so all 5 arrows go to slot 8.
        assertEquals(5, player.getInventory().getItem(8).getCount());
    }
}
