/*
 * Drives the mod's event hooks through a running server rather than calling them directly. Each
 * test gets a fresh server and overworld, a stone floor across x and z from -10 to 10 at y=0 and a
 * player, then acts through item use, entity spawns, server ticks and server stop and checks the
 * resulting blocks, targets and entities. LoadedDwarves.in is read to check that the tally of
 * loaded dwarves follows discards and stops.
 */
package com.soldelio.jrhdwarves;

import static com.soldelio.jrhdwarves.TestWorld.spawn;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.soldelio.jrhdwarves.entity.DwarfVariant;
import com.soldelio.jrhdwarves.entity.LoadedDwarves;
import com.soldelio.jrhdwarves.entity.TraderDwarfEntity;
import com.soldelio.jrhdwarves.entity.WarriorDwarfEntity;
import com.soldelio.jrhdwarves.mixin.MobGoalSelectorAccessor;
import com.soldelio.jrhdwarves.registry.ModEntities;
import com.soldelio.jrhdwarves.registry.ModItems;
import com.soldelio.jrhdwarves.structure.StructureFootprints;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The parts JrhDwarves joins to the host's events: entity join and leave, spawns, server ticks and stop. */
class ModEventsTest {
    /**
     * Instance fields, so under JUnit's default per-method lifecycle every test starts with its
     * own server and level.
     */
    private final MinecraftServer server = new MinecraftServer();
    private final ServerLevel level = server.overworld();
    private ServerPlayer player;

    @BeforeEach
    void load() {
        // Loads the mod only once per JVM; later tests reuse the same registrations.
        TestWorld.registerEntities();
        TestWorld.floor(level, -10, -10, 10, 10, 0);
        // A new player per test, standing in this test's level, for item use and as a damage
        // source.
        player = new ServerPlayer(level);
    }

    /**
     * Each call is one full server tick, which is what runs entity goals and build steps.
     */
    private void tick(int n) {
        for (int i = 0; i < n; i++) server.tickServer();
    }

    /**
     * Reads the mob's target selector through the mixin accessor; the cast goes through Object
     * because Mob's declared type does not implement the accessor interface.
     */
    private static boolean huntsDwarves(Mob mob) {
        return ((MobGoalSelectorAccessor) (Object) mob).jrhdwarves$getTargetSelector().getAvailableGoals().stream()
                .anyMatch(w -> w.getGoal() instanceof LoadedDwarves.TargetGoal);
    }

    @Test
    void spawnEggsSpawnTheirDwarves() {
        // Clicks land on the top faces of floor blocks at y=0, so both dwarves stand inside the
        // site box, which runs from y 0 to 5.
        TestWorld.useOn(player, new ItemStack(ModItems.WARRIOR_DWARF_SPAWN_EGG), new BlockPos(0, 0, 0));
        TestWorld.useOn(player, new ItemStack(ModItems.FLETCHER_DWARF_SPAWN_EGG), new BlockPos(5, 0, 0));
        AABB site = new AABB(-10, 0, -10, 10, 5, 10);
        assertEquals(1, level.getEntitiesOfClass(WarriorDwarfEntity.class, site, e -> true).size());
        // The fletcher egg yields a trader dwarf with the FLETCHER variant, not a separate entity
        // type.
        assertEquals(DwarfVariant.FLETCHER, level.getEntitiesOfClass(TraderDwarfEntity.class, site, e -> true).get(0).getVariant());
    }

    @Test
    void monstersHuntLoadedDwarvesAndCreepersSpareThem() {
        Zombie zombie = spawn(level, EntityTypes.ZOMBIE, 0.5, 0.5);
        // A zombie joining the level gets the dwarf-targeting goal; an enderman does not.
        assertTrue(huntsDwarves(zombie));
        assertFalse(huntsDwarves(spawn(level, EntityTypes.ENDERMAN, 9.5, 9.5)));
        TraderDwarfEntity dwarf = spawn(level, ModEntities.TRADER_DWARF, 6.5, 0.5);
        // After eleven ticks the zombie, six blocks from the trader, must have chosen it.
        tick(11);
        assertSame(dwarf, zombie.getTarget());
        dwarf.discard();
        // Discarding the only dwarf must bring the level's loaded count to 0.
        assertEquals(0, LoadedDwarves.in(level));
        // Cleared by hand so the next wait shows that no new target is picked once no dwarves are
        // loaded.
        zombie.setTarget(null);
        tick(11);
        assertNull(zombie.getTarget());

        Creeper creeper = spawn(level, EntityTypes.CREEPER, -5.5, 0.5);
        TraderDwarfEntity other = spawn(level, ModEntities.TRADER_DWARF, -8.5, 0.5);
        // Hit by a dwarf with a mob attack, the creeper must not turn on it.
        creeper.hurtServer(level, new DamageSource(DamageTypes.MOB_ATTACK, other, other), 1f);
        tick(2);
        assertFalse(creeper.getTarget() == other);
        // A hit from the player, by contrast, makes the creeper target the player, so only dwarf
        // attackers are spared.
        creeper.hurtServer(level, new DamageSource(DamageTypes.GENERIC, player, player), 1f);
        tick(2);
        assertSame(player, creeper.getTarget());
    }

    @Test
    void wildSpawnsBesideAFootprintAreCancelled() {
        // The footprint covers x and z from 0 to 10, its centre at (5.5, 5.5). The zombie at x=25
        // is 20 blocks from it horizontally and is refused; the one at x=60 is 55 blocks away and
        // spawns.
        StructureFootprints.reserve(level, new BlockPos(0, 1, 0), 11, "stable");
        assertNull(EntityTypes.ZOMBIE.spawn(level, z -> { }, new BlockPos(25, 1, 5), EntitySpawnReason.NATURAL));
        assertNotNull(EntityTypes.ZOMBIE.spawn(level, z -> { }, new BlockPos(60, 1, 5), EntitySpawnReason.NATURAL));
    }

    @Test
    void buildsAdvanceOnTicksAndFinishWholeWhenTheServerStops() {
        // The deed is used on the floor block at the origin, starting a build that advances on
        // server ticks.
        TestWorld.useOn(player, new ItemStack(ModItems.GUARD_POST_DEED), new BlockPos(0, 0, 0));
        tick(1);
        // The post's floor rises first, its corner torches last.
        assertTrue(level.getBlockState(new BlockPos(-4, 1, -4)).is(Blocks.STONE_BRICKS));
        assertTrue(level.getBlockState(new BlockPos(-4, 15, -4)).isAir());
        // Stopping the server must finish the rest of the build at once instead of leaving it
        // half-built.
        server.stopServer();
        assertTrue(level.getBlockState(new BlockPos(-4, 15, -4)).is(Blocks.TORCH));
        // The finished post brings its two warriors with it.
        assertEquals(2, level.getEntitiesOfClass(WarriorDwarfEntity.class, new AABB(-5, 0, -5, 5, 20, 5), e -> true).size());
        // Even with those warriors standing there, the loaded count reads 0 once the server has
        // stopped.
        assertEquals(0, LoadedDwarves.in(level));
    }
}
