/*
 * Uses the ship item and entity in a stub overworld. The constructor registers entities before it
 * makes the ship stack and puts it in the player's main hand. useLookingDown fires that stack's
 * use from (0.5, 63, 0.5) at pitch 60. sea lays water sources that replace whatever was there, and
 * ships collects ShipEntity instances within 50 blocks. The tests cover launching, the manual
 * handed over on crafting, and steering from the rider's yaw.
 */
package com.soldelio.jrhdwarves.vehicle;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.soldelio.jrhdwarves.TestWorld;
import com.soldelio.jrhdwarves.registry.ModEntities;
import com.soldelio.jrhdwarves.registry.ModItems;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;

import org.junit.jupiter.api.Test;

/** J9: launching, crafting and sailing the ship. */
class ShipTest {
    /**
     * The ship's expected resting height over water whose top sources are at y 62.
     */
    private static final double SURFACE = 62 + 8 / 9.0;
    private final ServerLevel level = new MinecraftServer().overworld();
    private final ServerPlayer player = new ServerPlayer(level);
    private final ItemStack stack;

    ShipTest() {
        // Entities are registered first, before the ship stack is made or any ship is spawned.
        TestWorld.registerEntities();
        stack = new ItemStack(ModItems.SHIP);
        player.setItemSlot(EquipmentSlot.MAINHAND, stack);
    }

    /** Water sources over x, z in [-20, 20], from y 62 down, depth deep. */
    private void sea(int depth) {
        // depth 2 fills y 62 and 61, replacing the floor that the first test lays at y 62.
        for (int x = -20; x <= 20; x++)
            for (int z = -20; z <= 20; z++)
                for (int y = 62; y > 62 - depth; y--) level.setBlockAndUpdate(new BlockPos(x, y, z), Blocks.WATER.defaultBlockState());
    }

    private List<ShipEntity> ships() {
        return level.getEntitiesOfClass(ShipEntity.class, new AABB(-50, 0, -50, 50, 100, 50), e -> true);
    }

    private InteractionResult useLookingDown(float yaw) {
        player.snapTo(0.5, 63, 0.5, yaw, 60);
        // The returned InteractionResult is what the launch tests assert on.
        return stack.getItem().use(level, player, InteractionHand.MAIN_HAND);
    }

    @Test
    void launchesOnlyOnWaterAtTheSurfaceFacingTheLookAndShrinksOutsideCreative() {
        TestWorld.floor(level, -5, -5, 5, 5, 62);
        // Over solid floor the use passes and no ship appears.
        assertEquals(InteractionResult.PASS, useLookingDown(0));
        assertTrue(ships().isEmpty());

        sea(2);
        assertEquals(InteractionResult.SUCCESS, useLookingDown(30));
        assertEquals(SURFACE, ships().get(0).getY(), 1e-4);
        // The ship takes the player's yaw of 30.
        assertEquals(30, ships().get(0).getYRot());
        assertEquals(0, stack.getCount());

        // With instabuild set, a second launch leaves the one item in the stack.
        player.getAbilities().instabuild = true;
        stack.setCount(1);
        useLookingDown(0);
        assertEquals(2, ships().size());
        assertEquals(1, stack.getCount());
    }

    @Test
    void craftingHandsTheManualOrDropsItWhenTheInventoryIsFull() {
        stack.getItem().onCraftedBy(stack, player);
        ItemStack book = player.getInventory().getItem(0);
        // With a free inventory, the written manual goes to slot 0.
        assertEquals("Ocean Ship Manual", book.get(DataComponents.WRITTEN_BOOK_CONTENT).title().raw());

        // Filling all 36 slots with arrows leaves no room, so the book is dropped at the player's
        // feet instead.
        for (int i = 0; i < 36; i++) player.getInventory().setItem(i, new ItemStack(Items.ARROW));
        stack.getItem().onCraftedBy(stack, player);
        ItemEntity dropped = level.getEntitiesOfClass(ItemEntity.class, player.getBoundingBox(), e -> true).get(0);
        assertTrue(dropped.getItem().is(Items.WRITTEN_BOOK));
    }

    @Test
    void riderSteersByLookingOnlyOverWaterAtLeastTwoDeep() {
        sea(1);
        ShipEntity ship = TestWorld.spawn(level, ModEntities.SHIP, 0.5, 0.5);
        ship.setPos(0.5, SURFACE, 0.5);
        // The interaction seats the player, whose yaw then steers the ship.
        player.interactOn(ship, InteractionHand.MAIN_HAND);
        player.setYRot(90);
        level.tick();
        // With water only one deep, a tick leaves the ship where it was.
        assertEquals(0.5, ship.getX(), 1e-6);

        sea(2);
        for (int i = 0; i < 10; i++) level.tick();
        assertEquals(90, ship.getYRot());
        // Yaw 90 heads towards -x at 0.2 a tick: 0.5 - 10 * 0.2 = -1.5, with z unchanged.
        assertEquals(0.5 - 10 * 0.2, ship.getX(), 1e-6);
        assertEquals(0.5, ship.getZ(), 1e-6);
    }
}
