/*
 * Uses the deed items on a flat stone floor to check placement, refusal and staffing of
 * structures, and the architect's deed sales. A player placed north of the sites, facing south,
 * uses each deed on a ground block at y 0, and the tests read results from the returned
 * InteractionResult, the player's last message, blocks, block entities and living entities in one
 * large box. Guard posts are raised by builders over server ticks; a deed office is placed at once
 * with an architect; an engineering bay needs a nearby office. Coordinates follow the office at
 * origin (-5, 1, -5), local offsets being added to it.
 */
package com.soldelio.jrhdwarves.item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.soldelio.jrhdwarves.TestWorld;
import com.soldelio.jrhdwarves.economy.DeedCatalog;
import com.soldelio.jrhdwarves.economy.DeedTier;
import com.soldelio.jrhdwarves.entity.ArchitectDwarfEntity;
import com.soldelio.jrhdwarves.entity.BuilderDwarfEntity;
import com.soldelio.jrhdwarves.entity.EngineerDwarfEntity;
import com.soldelio.jrhdwarves.entity.WarriorDwarfEntity;
import com.soldelio.jrhdwarves.registry.ModItems;
import com.soldelio.jrhdwarves.structure.StructureFootprints;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Container;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.LecternBlockEntity;
import net.minecraft.world.phys.AABB;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class DeedItemsTest {
    /**
     * A box wide and tall enough to hold every site used here, for counting entities by class.
     */
    private static final AABB ALL = new AABB(-200, -64, -200, 200, 100, 200);
    private final MinecraftServer server = new MinecraftServer();
    private final ServerLevel level = server.overworld();
    private ServerPlayer player;

    @BeforeEach
    void flatGround() {
        TestWorld.registerEntities();
        // A ground layer at y 0 from x -20 to 45 and z -20 to 20 covers the sites at x 0, 20 and
        // 30.
        TestWorld.floor(level, -20, -20, 45, 20, 0);
        player = new ServerPlayer(level);
        // Facing south: the structures face north, as their blueprints are authored.
        player.snapTo(0.5, 1, -30, 0f, 0f);
    }

    /**
     * Clicks the ground block at y 0, so the structure's base sits at y 1.
     */
    private InteractionResult use(Item deed, int x, int z) {
        return TestWorld.useOn(player, new ItemStack(deed), new BlockPos(x, 0, z));
    }

    private Component lastMessage() {
        return player.receivedMessages.get(player.receivedMessages.size() - 1);
    }

    /**
     * Only living entities count, so removed builders drop out of the list.
     */
    private <T extends Entity> List<T> all(Class<T> type) {
        return level.getEntitiesOfClass(type, ALL, Entity::isAlive);
    }

    @Test
    void guardPostIsRaisedByBuildersAndStaffed() {
        // The zombie stands on the site; after use it must be more than 4 blocks away on some
        // axis.
        Zombie zombie = TestWorld.spawn(level, EntityTypes.ZOMBIE, 0.5, 0.5);
        ItemStack deed = new ItemStack(ModItems.GUARD_POST_DEED);
        assertEquals(InteractionResult.SUCCESS_SERVER, TestWorld.useOn(player, deed, BlockPos.ZERO));
        assertTrue(Math.abs(zombie.getX()) > 4 || Math.abs(zombie.getZ()) > 4);
        // Using the deed spawns three builders at once, and the single-item stack is used up.
        assertEquals(3, all(BuilderDwarfEntity.class).size());
        assertEquals(0, deed.getCount());
        // 100 server ticks let the builders finish the post, which places a torch at (-4, 15, -4)
        // and removes the builders.
        for (int i = 0; i < 100; i++) server.tickServer();
        assertTrue(level.getBlockState(new BlockPos(-4, 15, -4)).is(Blocks.TORCH));
        assertTrue(all(BuilderDwarfEntity.class).isEmpty());
        // The post's two warriors stand on its deck, y 13 above the base at 1.
        List<WarriorDwarfEntity> warriors = all(WarriorDwarfEntity.class);
        assertEquals(2, warriors.size());
        assertEquals(14, warriors.get(0).blockPosition().getY());
        assertEquals(ChatFormatting.GREEN, lastMessage().getStyle().getColor());

        // In instant-build mode the deed stack keeps its one item after use.
        player.getAbilities().instabuild = true;
        ItemStack kept = new ItemStack(ModItems.STABLE_DEED);
        TestWorld.useOn(player, kept, new BlockPos(30, 0, 0));
        assertEquals(1, kept.getCount());
        // The completion message is read only after stopServer, which is expected to have finished
        // the stable.
        server.stopServer();
        // No dwarf staffs a stable.
        assertEquals("The Stable is complete.", lastMessage().getString());
    }

    @Test
    void unevenObstructedOrOverlappingSitesAreRefusedAndNothingChanges() {
        // Three sites that fail in turn: a hole at (2, 0, 2) makes the site at x 0 uneven, stone
        // at (21, 3, 1) blocks the one at x 20, and the reserved stable around x 40 with 5
        // overlaps the one at x 36.
        level.setBlockAndUpdate(new BlockPos(2, 0, 2), Blocks.AIR.defaultBlockState());
        level.setBlockAndUpdate(new BlockPos(21, 3, 1), Blocks.STONE.defaultBlockState());
        StructureFootprints.reserve(level, new BlockPos(40, 1, 0), 5, "stable");
        for (int x : new int[]{0, 20, 36}) {
            ItemStack deed = new ItemStack(ModItems.GUARD_POST_DEED);
            assertEquals(InteractionResult.FAIL, TestWorld.useOn(player, deed, new BlockPos(x, 0, 0)));
            assertEquals(ChatFormatting.RED, lastMessage().getStyle().getColor());
            assertEquals(1, deed.getCount());
        }
        assertTrue(all(BuilderDwarfEntity.class).isEmpty());
        // No footprint is left at the first site, so a refused deed reserves nothing.
        assertNull(StructureFootprints.findOverlap(level, new BlockPos(0, 1, 0), 21));
    }

    @Test
    void deedsAreRefusedOutsideTheOverworld() {
        // The player is moved into the Nether, and each of the three deed kinds must refuse with
        // the Overworld message.
        player = new ServerPlayer(server.getLevel(Level.NETHER));
        for (Item deed : new Item[]{ModItems.GUARD_POST_DEED, ModItems.DEED_SHOP_DEED, ModItems.ENGINEERING_BAY_DEED}) {
            assertEquals(InteractionResult.FAIL, use(deed, 0, 0));
            assertTrue(lastMessage().getString().contains("only in the Overworld"));
        }
    }

    @Test
    void deedShopPlacesTheOfficeAtOnceAndClaimsItsTerritory() {
        assertEquals(InteractionResult.SUCCESS_SERVER, use(ModItems.DEED_SHOP_DEED, 0, 0));
        // The office's origin is (-5, 1, -5): its lectern at (2, 1, 3), the architect's stand at (5, 1, 7).
        assertTrue(((LecternBlockEntity) level.getBlockEntity(new BlockPos(-3, 2, -2))).hasBook());
        ArchitectDwarfEntity architect = all(ArchitectDwarfEntity.class).get(0);
        assertEquals(new BlockPos(0, 2, 2), architect.blockPosition());
        // A second office even 100 blocks away is refused as too close.
        assertEquals(InteractionResult.FAIL, use(ModItems.DEED_SHOP_DEED, 100, 0));
        assertTrue(lastMessage().getString().startsWith("Too close to another Deed Office"));
    }

    @Test
    void engineeringBayIsBuiltOnlyNearAnOfficeAndOnePerTerritory() {
        // With no office yet, the bay at x 30 is refused; after the office at x 0, the same spot
        // succeeds.
        assertEquals(InteractionResult.FAIL, use(ModItems.ENGINEERING_BAY_DEED, 30, 0));
        use(ModItems.DEED_SHOP_DEED, 0, 0);
        assertEquals(InteractionResult.SUCCESS_SERVER, use(ModItems.ENGINEERING_BAY_DEED, 30, 0));
        server.stopServer();
        assertEquals(1, all(EngineerDwarfEntity.class).size());
        // A second bay at (-40, 40) is refused as too close to the one at x 30.
        assertEquals(InteractionResult.FAIL, use(ModItems.ENGINEERING_BAY_DEED, -40, 40));
        assertTrue(lastMessage().getString().startsWith("Too close to another Engineering Bay"));
    }

    @Test
    void architectSellsTheNamedDeedForThePriceInHisChests() {
        use(ModItems.DEED_SHOP_DEED, 0, 0);
        ArchitectDwarfEntity architect = all(ArchitectDwarfEntity.class).get(0);
        player.setShiftKeyDown(true);
        // Two sneaking interactions move to the guard post, index 1 of the office entries, and
        // report its name and price.
        player.interactOn(architect, InteractionHand.MAIN_HAND);
        player.interactOn(architect, InteractionHand.MAIN_HAND);
        DeedCatalog.Entry guardPost = DeedCatalog.entries(DeedTier.OFFICE).get(1);
        assertSame(ModItems.GUARD_POST_DEED, guardPost.deed());
        assertTrue(lastMessage().getString().startsWith("Guard Post Deed: " + DeedCatalog.describe(guardPost.price())));

        player.setShiftKeyDown(false);
        // The vault's first chest, at local (3, 1, 9).
        Container chest = (Container) level.getBlockEntity(new BlockPos(-2, 2, 4));
        // One item of the price's first stack is too little, so the sale fails and the chest keeps
        // it.
        chest.setItem(0, new ItemStack(guardPost.price().get(0).getItem(), 1));
        assertEquals(InteractionResult.FAIL, player.interactOn(architect, InteractionHand.MAIN_HAND));
        assertEquals(1, chest.getItem(0).getCount());

        // The full price goes into slots 1 onward, so slot 0 keeps the single extra item.
        for (int i = 0; i < guardPost.price().size(); i++) chest.setItem(i + 1, guardPost.price().get(i).copy());
        assertEquals(InteractionResult.SUCCESS_SERVER, player.interactOn(architect, InteractionHand.MAIN_HAND));
        assertTrue(player.getInventory().getItem(0).is(ModItems.GUARD_POST_DEED));
        int left = 0;
        for (int i = 0; i < chest.getContainerSize(); i++) left += chest.getItem(i).getCount();
        // Only the extra item remains after the sale takes the full price.
        assertEquals(1, left);

        // The vault's chests, local (3..7, 1..3, 9), hold the dearest price, a stack of 64 a slot.
        int slots = DeedCatalog.vault(level, new BlockPos(-2, 2, 4), new BlockPos(2, 4, 4)).stream()
                .mapToInt(Container::getContainerSize).sum();
        for (DeedCatalog.Entry deed : DeedCatalog.entries(DeedTier.OFFICE))
            assertTrue(deed.price().stream().mapToInt(s -> (s.getCount() + 63) / 64).sum() <= slots, deed.type().id());
    }
}
