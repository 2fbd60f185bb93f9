package com.soldelio.jrhdwarves.entity;

import java.util.IdentityHashMap;
import java.util.Map;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.level.Level;

/**
 * Counts loaded dwarves per level. {@link TargetGoal} only searches for a
 * dwarf target while {@link #in} reports at least one loaded dwarf.
 */
public final class LoadedDwarves {

    private LoadedDwarves() {}

    /** Loaded dwarf count per level, updated by onLoad / onUnload. */
    private static final Map<Level, int[]> PER_LEVEL = new IdentityHashMap<>();

    public static int in(Level level) {
        int[] count = PER_LEVEL.get(level);
        return count == null ? 0 : count[0];
    }

    public static void onLoad(Entity entity, Level level) {
        if (entity instanceof AbstractDwarfEntity) {
            // A one-element array is a mutable counter updated in place, with no boxing on each
            // change.
            PER_LEVEL.computeIfAbsent(level, l -> new int[1])[0]++;
        }
    }

    public static void onUnload(Entity entity, Level level) {
        if (entity instanceof AbstractDwarfEntity) {
            // The count is only right if every load is matched by one unload for the same level.
            PER_LEVEL.computeIfAbsent(level, l -> new int[1])[0]--;
        }
    }

    public static void onServerStopped() {
        PER_LEVEL.clear();
    }

    /** Targets the nearest dwarf, but only while any dwarf is loaded in the level. */
    public static final class TargetGoal
            extends NearestAttackableTargetGoal<AbstractDwarfEntity> {

        public TargetGoal(Mob mob) {
            // true requires line of sight to the dwarf before it can be chosen.
            super(mob, AbstractDwarfEntity.class, true);
        }

        @Override
        protected void findTarget() {
            // Skips the entity search entirely while no dwarf is loaded. Clearing target leaves
            // nothing for the goal to start on.
            if (LoadedDwarves.in(mob.level()) > 0) {
                super.findTarget();
            } else {
                target = null;
            }
        }
    }
}
