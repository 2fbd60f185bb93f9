package com.soldelio.jrhdwarves.entity;

import static com.soldelio.jrhdwarves.TestWorld.spawn;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.soldelio.jrhdwarves.TestWorld;
import com.soldelio.jrhdwarves.registry.ModEntities;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.monster.Zombie;

import org.junit.jupiter.api.Test;

class LoadedDwarvesTest {
    @Test
    void targetGoalFindsADwarfOnlyWhileOneIsCountedInTheLevel() {
        TestWorld.registerEntities();
        ServerLevel level = new MinecraftServer().overworld();
        Zombie zombie = spawn(level, EntityTypes.ZOMBIE, 0.5, 0.5);
        TraderDwarfEntity dwarf = spawn(level, ModEntities.TRADER_DWARF, 5.5, 0.5);
        LoadedDwarves.TargetGoal goal = new LoadedDwarves.TargetGoal(zombie);
        assertFalse(goal.canUse());
        LoadedDwarves.onLoad(dwarf, level);
        assertTrue(goal.canUse());
        goal.start();
        assertSame(dwarf, zombie.getTarget());
        LoadedDwarves.onUnload(dwarf, level);
        assertFalse(goal.canUse());
    }
}
