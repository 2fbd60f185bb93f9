package com.soldelio.jrhdwarves.mixin;

import com.soldelio.jrhdwarves.entity.WarriorDwarfEntity;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Kills made by warrior dwarves hand out <em>no</em> loot and <em>no</em> experience.
 *
 * <p>Death drops: {@code LivingEntity#dropAllDeathLoot(ServerLevel, DamageSource)} is cancelled when the
 * source's entity is a {@link WarriorDwarfEntity}.
 *
 * <p>Experience: {@code LivingEntity#dropExperience(ServerLevel, Entity)} is cancelled when the attacker is a
 * {@link WarriorDwarfEntity}.
 */
@Mixin(LivingEntity.class)
public abstract class WarriorKillNoLootMixin {

    /**
     * getEntity() is the entity credited with the kill, such as the shooter of a projectile, so a
     * warrior's ranged kills are covered too. Cancelling at HEAD skips every drop made in this
     * method.
     */
    @Inject(method = "dropAllDeathLoot", at = @At("HEAD"), cancellable = true)
    private void jrhdwarves$noLootFromWarriorKills(ServerLevel level, DamageSource source, CallbackInfo ci) {
        if (source.getEntity() instanceof WarriorDwarfEntity) ci.cancel();
    }

    /**
     * The attacker may be null; instanceof is then false and experience drops as usual.
     */
    @Inject(method = "dropExperience", at = @At("HEAD"), cancellable = true)
    private void jrhdwarves$noXpFromWarriorKills(ServerLevel level, Entity attacker, CallbackInfo ci) {
        if (attacker instanceof WarriorDwarfEntity) ci.cancel();
    }
}
