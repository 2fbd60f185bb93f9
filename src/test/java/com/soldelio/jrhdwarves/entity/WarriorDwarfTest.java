/*
 * Tests the warrior dwarf's combat choices, with a new warrior spawned at (0.5, 0.5) before each
 * test. The tests check weapon switching by distance, crossbow hits, target priority, which
 * candidates it skips (endermen, mobs that are not monsters, targets outside home, targets out of
 * sight), and dropping a target it cannot reach. Blocks from TestWorld.ring and TestWorld.floor
 * fix distances or block sight, and level ticks drive the warrior's behaviour.
 */
package com.soldelio.jrhdwarves.entity;

import static com.soldelio.jrhdwarves.TestWorld.spawn;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.soldelio.jrhdwarves.TestWorld;
import com.soldelio.jrhdwarves.registry.ModEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.animal.Cow;
import net.minecraft.world.entity.monster.Witch;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.Items;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class WarriorDwarfTest {
    private final ServerLevel level = new MinecraftServer().overworld();
    private WarriorDwarfEntity warrior;

    @BeforeEach
    void spawnWarrior() {
        TestWorld.registerEntities();
        warrior = spawn(level, ModEntities.WARRIOR_DWARF, 0.5, 0.5);
    }

    private void tick(int n) {
        for (int i = 0; i < n; i++) level.tick();
    }

    @Test
    void takesSwordAndShieldWithin3BlocksKeepsThemAt3Point5AndTakesTheCrossbowAt4() {
        // A knee-high ring keeps the warrior from closing in, so the distances stay as set.
        TestWorld.ring(level, 0, 0, 1);
        // At 2.5 the zombie stands 2 blocks from the warrior, within the 3-block range for sword
        // and shield.
        Zombie zombie = spawn(level, EntityTypes.ZOMBIE, 2.5, 0.5);
        tick(10);
        assertTrue(warrior.isHolding(Items.IRON_SWORD) && warrior.getItemBySlot(EquipmentSlot.OFFHAND).is(Items.SHIELD));
        // At 4.0 the gap is 3.5 blocks: past 3, yet the sword is kept up to 3.5.
        zombie.setPos(4.0, 1, 0.5);
        tick(1);
        assertTrue(warrior.isHolding(Items.IRON_SWORD));
        // At 4.5 the gap is 4 blocks, so the warrior switches to the crossbow and empties its off
        // hand.
        zombie.setPos(4.5, 1, 0.5);
        tick(1);
        assertTrue(warrior.isHolding(Items.CROSSBOW) && warrior.getItemBySlot(EquipmentSlot.OFFHAND).isEmpty());
    }

    @Test
    void shootsAnArrowAtATargetInRange() {
        // The zombie is 6 blocks away, inside the crossbow's range, and 60 ticks are given for a
        // shot to land.
        Zombie zombie = spawn(level, EntityTypes.ZOMBIE, 6.5, 0.5);
        tick(60);
        assertSame(warrior, zombie.getLastHurtByMob());
        assertTrue(zombie.getHealth() < zombie.getMaxHealth() && warrior.isHolding(Items.CROSSBOW));
    }

    @Test
    void picksAWitchFirst() {
        spawn(level, EntityTypes.ZOMBIE, 3.5, 0.5);
        // The witch is chosen although the zombie is closer, 3 blocks against 6.
        Witch witch = spawn(level, EntityTypes.WITCH, 6.5, 0.5);
        tick(10);
        assertSame(witch, warrior.getTarget());
    }

    @Test
    void skipsEndermenOtherMobsTargetsOutsideItsHomeAndUnseenOnesBeyond10ButPicksAFactionId() {
        // With home at (0, 1, 0) and radius 20, the zombie at x 25.5 stands outside the home.
        warrior.setHome(new BlockPos(0, 1, 0), 20);
        spawn(level, EntityTypes.ENDERMAN, 4.5, 0.5);
        spawn(level, EntityTypes.COW, 3.5, 0.5);
        spawn(level, EntityTypes.ZOMBIE, 25.5, 0.5);
        // This zombie is about 12 blocks away, beyond 10, with the wall between them.
        spawn(level, EntityTypes.ZOMBIE, 0.5, 12.5);
        // A two-high wall hides the third.
        TestWorld.floor(level, -2, 10, 2, 10, 1);
        TestWorld.floor(level, -2, 10, 2, 10, 2);
        tick(20);
        assertNull(warrior.getTarget());

        // A Cow factory under a faction mod's goblin id and the creature category shows that the
        // id alone makes it a target.
        EntityType<Cow> goblin = Registry.register(BuiltInRegistries.ENTITY_TYPE, Identifier.parse("jrhcreatures:goblin"),
                new EntityType<>(Cow::new, MobCategory.CREATURE, 0.6f, 1.8f));
        Cow target = spawn(level, goblin, 6.5, 0.5);
        tick(10);
        assertSame(target, warrior.getTarget());
    }

    @Test
    void dropsATargetItCannotCloseOnFor70Ticks() {
        TestWorld.ring(level, 0, 0, 1);
        // Beyond the crossbow's 8 blocks, so the warrior tries to walk up to it.
        Zombie zombie = spawn(level, EntityTypes.ZOMBIE, 9.5, 0.5);
        // The target is set directly, so the 70-tick count starts with no search step first.
        warrior.setTarget(zombie);
        // After 69 ticks the target is kept, and the 70th tick drops it.
        tick(69);
        assertSame(zombie, warrior.getTarget());
        tick(1);
        assertNull(warrior.getTarget());
    }
}
