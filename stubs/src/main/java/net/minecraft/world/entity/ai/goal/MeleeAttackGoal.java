// Stand-in for Minecraft's MeleeAttackGoal: chases the target and hits it once a second when within reach.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;

public class MeleeAttackGoal extends Goal {
    protected final PathfinderMob mob;
    private final double speedModifier;
    private int ticksUntilNextAttack;

    /**
     * The last argument is ignored, unlike Minecraft, where false ends the goal once its path is
     * done.
     */
    public MeleeAttackGoal(PathfinderMob mob, double speedModifier, boolean followingTargetEvenIfNotSeen) {
        this.mob = mob;
        this.speedModifier = speedModifier;
        setFlags(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    @Override
    public boolean canUse() {
        LivingEntity target = mob.getTarget();
        return target != null && target.isAlive();
    }

    @Override
    public void stop() {
        mob.getNavigation().stop();
    }

    @Override
    public void tick() {
        LivingEntity target = mob.getTarget();
        if (target == null) return;
        mob.lookAt(target, 30.0F, 30.0F);
        mob.getNavigation().moveTo(target, speedModifier);
        // Reach: twice the mob's width, plus the target's width, as squared distance.
        double reach = Math.pow(mob.getType().getWidth() * 2.0, 2) + target.getType().getWidth();
        // The countdown is not reset on start, unlike Minecraft's, which zeroes it there.
        if (--ticksUntilNextAttack <= 0 && mob.distanceToSqr(target) <= reach) {
            ticksUntilNextAttack = 20;
            mob.swing(InteractionHand.MAIN_HAND, false);
            mob.doHurtTarget((ServerLevel) mob.level(), target);
        }
    }
}
