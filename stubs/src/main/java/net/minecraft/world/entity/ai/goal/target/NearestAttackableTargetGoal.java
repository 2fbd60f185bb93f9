// Stand-in for Minecraft's NearestAttackableTargetGoal: every interval ticks, targets the nearest fitting entity.
package net.minecraft.world.entity.ai.goal.target;

import java.util.function.BiPredicate;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;

public class NearestAttackableTargetGoal<T extends LivingEntity> extends TargetGoal {
    protected final Class<T> targetType;
    private final int interval;
    private final BiPredicate<LivingEntity, ServerLevel> selector;
    protected LivingEntity target;

    public NearestAttackableTargetGoal(Mob mob, Class<T> targetType, boolean mustSee) {
        this(mob, targetType, 10, mustSee, false, null);
    }

    /**
     * mustReach is ignored here, unlike Minecraft, where it skips targets the mob cannot path to.
     */
    public NearestAttackableTargetGoal(Mob mob, Class<T> targetType, int interval, boolean mustSee,
                                       boolean mustReach, BiPredicate<LivingEntity, ServerLevel> selector) {
        super(mob, mustSee);
        this.targetType = targetType;
        this.interval = interval;
        this.selector = selector;
    }

    @Override
    public boolean canUse() {
        // This passes on ticks that are multiples of interval, unlike Minecraft, which passes each
        // tick with chance one in interval.
        if (interval > 0 && mob.tickCount % interval != 0) return false;
        findTarget();
        return target != null;
    }

    protected void findTarget() {
        ServerLevel level = (ServerLevel) mob.level();
        double range = getFollowDistance();
        target = null;
        for (T e : level.getEntitiesOfClass(targetType, mob.getBoundingBox().inflate(range),
                e -> e != mob && e.isAlive() && e.attackable() && mob.distanceToSqr(e) <= range * range
                        && (selector == null || selector.test(e, level))
                        && (!mustSee || mob.getSensing().hasLineOfSight(e)))) {
            if (target == null || mob.distanceToSqr(e) < mob.distanceToSqr(target)) target = e;
        }
    }

    @Override
    public void start() {
        mob.setTarget(target);
    }
}
