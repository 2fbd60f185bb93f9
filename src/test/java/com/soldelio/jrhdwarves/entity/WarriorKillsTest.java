/*
 * Kills two armed zombies, one with a warrior-owned arrow and one by a player, and compares what
 * each death yields. The warrior kill must leave no drops and no experience, while the player kill
 * gives one drop and 5 experience points, so the loot rule depends on who made the kill.
 */
package com.soldelio.jrhdwarves.entity;

import static com.soldelio.jrhdwarves.TestWorld.spawn;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import com.soldelio.jrhdwarves.TestWorld;
import com.soldelio.jrhdwarves.registry.ModEntities;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.junit.jupiter.api.Test;

/** Runs with the host's mixin agent, which applies WarriorKillNoLootMixin as LivingEntity loads. */
class WarriorKillsTest {
    private final ServerLevel level = new MinecraftServer().overworld();

    /**
     * Each zombie spawns 1.5 blocks along x and holds an iron sword, so both deaths start from the
     * same equipment.
     */
    private Zombie armedZombie() {
        Zombie zombie = spawn(level, EntityTypes.ZOMBIE, 1.5, 0.5);
        zombie.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(Items.IRON_SWORD));
        return zombie;
    }

    @Test
    void warriorKillsDropNoLootOrExperienceButPlayerKillsDo() {
        TestWorld.registerEntities();
        WarriorDwarfEntity warrior = spawn(level, ModEntities.WARRIOR_DWARF, 0.5, 0.5);
        Zombie shot = armedZombie();
        // The damage source carries the warrior as the arrow's owner and as the attacker, and 100
        // damage kills in a single hit.
        shot.hurtServer(level, new DamageSource(DamageTypes.ARROW, new Arrow(level, warrior), warrior), 100f);
        assertFalse(shot.isAlive());
        assertEquals(0, shot.deathDrops.size());
        assertEquals(0, shot.droppedExperience);

        ServerPlayer player = new ServerPlayer(level);
        Zombie slain = armedZombie();
        // The same lethal amount, but with the player as both the direct and the causing entity.
        slain.hurtServer(level, new DamageSource(DamageTypes.GENERIC, player, player), 100f);
        assertEquals(1, slain.deathDrops.size());
        assertEquals(5, slain.droppedExperience);
    }
}
