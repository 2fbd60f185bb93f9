// Stand-in for Minecraft's CrossbowAttackMob: a ranged mob whose crossbow shot is an arrow at its target.
package net.minecraft.world.entity.monster;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ProjectileWeaponItem;
import net.minecraft.world.phys.Vec3;

public interface CrossbowAttackMob extends RangedAttackMob {
    void setChargingCrossbow(boolean charging);

    void onCrossbowAttackPerformed();

    LivingEntity getTarget();

    // An arrow at power blocks a tick, aimed at a third of the target's height.
    default void performCrossbowAttack(LivingEntity mob, float power) {
        LivingEntity target = getTarget();
        ItemStack weapon = mob.getItemInHand(InteractionHand.MAIN_HAND);
        if (target == null || !(weapon.getItem() instanceof ProjectileWeaponItem)) return;
        if (mob.getProjectile(weapon).isEmpty()) return;
        Arrow arrow = new Arrow(mob.level(), mob);
        Vec3 aim = new Vec3(target.getX(), target.getY() + target.getType().getHeight() / 3.0, target.getZ());
        arrow.setDeltaMovement(aim.subtract(arrow.position()).normalize().scale(power));
        mob.level().addFreshEntity(arrow);
        onCrossbowAttackPerformed();
    }
}
