// Stand-in for Minecraft's ProjectileWeaponItem: a weapon that shoots arrows.
package net.minecraft.world.item;

import java.util.function.Predicate;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;

public class ProjectileWeaponItem extends Item {
    public ProjectileWeaponItem(Properties properties) {
        super(properties);
    }

    public Predicate<ItemStack> getSupportedHeldProjectiles() {
        return stack -> stack.is(Items.ARROW);
    }

    /** The supported projectile in the off hand, else in the main hand, else none. */
    public static ItemStack getHeldProjectile(LivingEntity entity, Predicate<ItemStack> supported) {
        for (InteractionHand hand : new InteractionHand[] {InteractionHand.OFF_HAND, InteractionHand.MAIN_HAND}) {
            if (supported.test(entity.getItemInHand(hand))) return entity.getItemInHand(hand);
        }
        return ItemStack.EMPTY;
    }
}
