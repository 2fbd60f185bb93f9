// Stand-in for Minecraft's FloatGoal: a mob in water rises to its surface.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

import net.minecraft.world.entity.Mob;

public class FloatGoal extends Goal {
    private final Mob mob;

    public FloatGoal(Mob mob) {
        this.mob = mob;
        setFlags(EnumSet.of(Flag.JUMP));
    }

    @Override
    public boolean canUse() {
        return !mob.level().getFluidState(mob.blockPosition()).isEmpty();
    }

    @Override
    public void tick() {
        mob.setPos(mob.getX(), mob.getY() + 0.04, mob.getZ());
    }
}
