// Stand-in for Minecraft's LookAtPlayerGoal: faces the nearest entity of a class within a distance.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;

public class LookAtPlayerGoal extends Goal {
    private final Mob mob;
    private final Class<? extends LivingEntity> lookAtType;
    private final float lookDistance;
    private LivingEntity lookAt;

    public LookAtPlayerGoal(Mob mob, Class<? extends LivingEntity> lookAtType, float lookDistance) {
        this.mob = mob;
        this.lookAtType = lookAtType;
        this.lookDistance = lookDistance;
        setFlags(EnumSet.of(Flag.LOOK));
    }

    @Override
    public boolean canUse() {
        lookAt = null;
        for (LivingEntity e : mob.level().getEntitiesOfClass(lookAtType, mob.getBoundingBox().inflate(lookDistance),
                e -> e != mob && mob.distanceToSqr(e) <= lookDistance * lookDistance)) {
            if (lookAt == null || mob.distanceToSqr(e) < mob.distanceToSqr(lookAt)) lookAt = e;
        }
        return lookAt != null;
    }

    @Override
    public void tick() {
        mob.lookAt(lookAt, 10.0F, 10.0F);
    }
}
