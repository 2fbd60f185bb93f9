// Stand-in for Minecraft's WaterAvoidingRandomStrollGoal: now and then walks to a dry spot up to 10 blocks off.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.PathfinderMob;

public class WaterAvoidingRandomStrollGoal extends Goal {
    private final PathfinderMob mob;
    private final double speedModifier;
    private BlockPos wanted;

    public WaterAvoidingRandomStrollGoal(PathfinderMob mob, double speedModifier) {
        this.mob = mob;
        this.speedModifier = speedModifier;
        setFlags(EnumSet.of(Flag.MOVE));
    }

    @Override
    public boolean canUse() {
        if (mob.getRandom().nextInt(120) != 0) return false;
        wanted = mob.blockPosition().offset(mob.getRandom().nextInt(21) - 10, 0, mob.getRandom().nextInt(21) - 10);
        return mob.level().getFluidState(wanted).isEmpty();
    }

    @Override
    public boolean canContinueToUse() {
        return !mob.getNavigation().isDone();
    }

    @Override
    public void start() {
        mob.getNavigation().moveTo(wanted.getX() + 0.5, wanted.getY(), wanted.getZ() + 0.5, speedModifier);
    }

    @Override
    public void stop() {
        mob.getNavigation().stop();
    }
}
