/*
 * Mixin accessor interface applied to Mob; casting a Mob to it reads its goalSelector and
 * targetSelector fields through the two generated getters.
 */
package com.soldelio.jrhdwarves.mixin;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.GoalSelector;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/**
 * Exposes a {@link Mob}'s goal and target selectors.
 */
@Mixin(Mob.class)
public interface MobGoalSelectorAccessor {
    @Accessor("goalSelector")
    GoalSelector jrhdwarves$getGoalSelector();

    @Accessor("targetSelector")
    GoalSelector jrhdwarves$getTargetSelector();
}
