package com.soldelio.jrhdwarves.entity;

import java.util.EnumSet;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.monster.CrossbowAttackMob;
import net.minecraft.world.item.Items;

/**
 * Crossbow combat for a dwarf: closes in on a target that is out of range or out of sight, and
 * from within range and sight charges the crossbow, then fires it.
 */
public class DwarfCrossbowAttackGoal<T extends PathfinderMob & CrossbowAttackMob> extends Goal {
    /** A crossbow takes 25 ticks (1.25 s) to charge. */
    private static final int CHARGE_TICKS = 25;
    /** Pause after a shot before charging again. */
    private static final int RELOAD_TICKS = 20;

    private final T mob;
    private final double speed;
    private final float attackRadiusSqr;
    private int chargeTicks;
    private int reloadTicks;

    public DwarfCrossbowAttackGoal(T mob, double speed, float attackRadius) {
        this.mob = mob;
        this.speed = speed;
        this.attackRadiusSqr = attackRadius * attackRadius;
        // MOVE lets the melee goal, at a higher priority, take over when the dwarf switches to melee.
        this.setFlags(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    @Override
    public boolean canUse() {
        // Only while holding the crossbow: in melee mode the dwarf holds a sword and this goal stops.
        LivingEntity target = this.mob.getTarget();
        return target != null && target.isAlive() && this.mob.isHolding(Items.CROSSBOW);
    }

    @Override
    public void stop() {
        // A charge is lost when the goal stops, so the next fight starts from an uncharged crossbow.
        this.mob.setChargingCrossbow(false);
        this.chargeTicks = 0;
        this.mob.getNavigation().stop();
    }

    @Override
    public void tick() {
        LivingEntity target = this.mob.getTarget();
        if (target == null) return;
        this.mob.lookAt(target, 30.0F, 30.0F);
        if (this.mob.distanceToSqr(target) > this.attackRadiusSqr || !this.mob.getSensing().hasLineOfSight(target)) {
            // Out of range or sight: walk closer. A charge in progress is kept for when it's back.
            this.mob.getNavigation().moveTo(target, this.speed);
            return;
        }
        // Stand still to shoot.
        this.mob.getNavigation().stop();
        if (this.reloadTicks > 0) {
            this.reloadTicks--;
            return;
        }
        if (this.chargeTicks++ == 0) {
            this.mob.setChargingCrossbow(true);
        }
        if (this.chargeTicks >= CHARGE_TICKS) {
            this.mob.setChargingCrossbow(false);
            // 1.0 is a full pull; the mob decides what its shot does with it.
            this.mob.performRangedAttack(target, 1.0F);
            this.chargeTicks = 0;
            this.reloadTicks = RELOAD_TICKS;
        }
    }
}
