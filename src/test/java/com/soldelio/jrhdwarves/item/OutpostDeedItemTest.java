/*
 * Uses the outpost deed once on a level built with true and once on the player's server level, on
 * the same stack and the same hit. The test expects the first use to return SUCCESS and the second
 * SUCCESS_SERVER, with a single yellow "isn't available yet" message in all and the deed stack
 * left whole.
 */
package com.soldelio.jrhdwarves.item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;

class OutpostDeedItemTest {
    @Test
    void useSaysNotYetAvailableFromTheServerOnceAndKeepsTheDeed() {
        OutpostDeedItem deed = new OutpostDeedItem(new Item.Properties());
        ServerPlayer player = new ServerPlayer(new MinecraftServer().overworld());
        ItemStack stack = new ItemStack(deed);
        // The hit is on the top face of block (0, 63, 0), at its center point (0.5, 64, 0.5).
        BlockHitResult hit = new BlockHitResult(new Vec3(0.5, 64, 0.5), Direction.UP, new BlockPos(0, 63, 0), false);

        // This use returns SUCCESS and adds no message, which is why the count below is one after
        // both calls.
        assertEquals(InteractionResult.SUCCESS, deed.useOn(
                new UseOnContext(new Level(Level.OVERWORLD, true), player, InteractionHand.MAIN_HAND, stack, hit)));
        assertEquals(InteractionResult.SUCCESS_SERVER, deed.useOn(
                new UseOnContext(player.level(), player, InteractionHand.MAIN_HAND, stack, hit)));
        assertEquals(1, player.receivedMessages.size());
        assertTrue(player.receivedMessages.get(0).getString().contains("isn't available yet"));
        assertEquals(ChatFormatting.YELLOW, player.receivedMessages.get(0).getStyle().getColor());
        // The deed is kept, since the stack still holds one item.
        assertEquals(1, stack.getCount());
    }
}
