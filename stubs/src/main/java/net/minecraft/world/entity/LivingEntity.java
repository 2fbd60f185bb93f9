// Stand-in for Minecraft's LivingEntity.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public abstract class LivingEntity extends Entity {
    private final AttributeSupplier attributes;
    private float health;
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    final Map<EquipmentSlot, Float> dropChances = new EnumMap<>(EquipmentSlot.class);
    private LivingEntity lastHurtByMob;
    private int lastHurtByMobTimestamp;
    private BlockPos sleepingPos;
    public float yBodyRot;
    public boolean swinging;
    public InteractionHand swingingArm;
    // What died with this entity: the stand-in loot (its equipment that may drop) and the experience.
    public final List<ItemStack> deathDrops = new ArrayList<>();
    public int droppedExperience;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        this.attributes = DefaultAttributes.getSupplier(type);
        this.health = getMaxHealth();
    }

    public double getAttributeValue(Attribute attribute) {
        return attributes.getValue(attribute);
    }

    @Override
    public void tick() {
        super.tick();
        aiStep();
    }

    public void aiStep() {
        if (!level().isClientSide()) serverAiStep();
        // Moves by its motion unless a solid block is at the new feet or head block (noPhysics passes through).
        Vec3 to = position().add(getDeltaMovement());
        BlockPos feet = BlockPos.containing(to.x, to.y, to.z);
        // Motion is never changed here, with no gravity or drag as in Minecraft, so a set motion
        // keeps moving the entity each tick.
        if (noPhysics || !level().getBlockState(feet).blocksMotion() && !level().getBlockState(feet.above()).blocksMotion()) {
            setPos(to.x, to.y, to.z);
        }
    }

    protected void serverAiStep() {
    }

    public float getHealth() {
        return health;
    }

    public float getMaxHealth() {
        return (float) getAttributeValue(Attributes.MAX_HEALTH);
    }

    public void setHealth(float health) {
        this.health = Math.max(0, Math.min(health, getMaxHealth()));
    }

    public void heal(float amount) {
        setHealth(health + amount);
    }

    @Override
    public boolean isAlive() {
        return super.isAlive() && health > 0;
    }

    @Override
    public boolean isPickable() {
        return !isRemoved();
    }

    public boolean attackable() {
        return true;
    }

    public boolean isPushable() {
        return isAlive();
    }

    /**
     * No armor, resistance or hurt cooldown here, so every hit on a living, vulnerable entity
     * takes off the full amount, unlike Minecraft.
     */
    public boolean hurtServer(ServerLevel level, DamageSource source, float amount) {
        if (!isAlive() || isInvulnerableTo(level, source)) return false;
        if (source.getEntity() instanceof LivingEntity attacker) {
            lastHurtByMob = attacker;
            lastHurtByMobTimestamp = tickCount;
        }
        setHealth(health - amount);
        if (health <= 0) {
            dropAllDeathLoot(level, source);
            dropExperience(level, source.getEntity());
            discard();
        }
        return true;
    }

    public LivingEntity getLastHurtByMob() {
        return lastHurtByMob;
    }

    public int getLastHurtByMobTimestamp() {
        return lastHurtByMobTimestamp;
    }

    // No loot tables here: the loot is the equipment whose drop chance is above zero.
    protected void dropAllDeathLoot(ServerLevel level, DamageSource source) {
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            ItemStack stack = getItemBySlot(slot);
            // Any chance above zero always drops here; Minecraft rolls the chance.
            if (!stack.isEmpty() && dropChances.getOrDefault(slot, 0.085f) > 0) deathDrops.add(stack);
        }
    }

    protected void dropExperience(ServerLevel level, Entity attacker) {
        // Minecraft also needs a recent hit by a player and the mob-loot rule; here any death adds
        // the reward when shouldDropExperience holds.
        if (shouldDropExperience()) droppedExperience += getBaseExperienceReward(level);
    }

    protected int getBaseExperienceReward(ServerLevel level) {
        return 0;
    }

    public boolean shouldDropExperience() {
        return true;
    }

    public boolean canBeAffected(MobEffectInstance effect) {
        return true;
    }

    /**
     * The effect is only checked, never kept, unlike Minecraft.
     */
    public boolean addEffect(MobEffectInstance effect) {
        return canBeAffected(effect);
    }

    public ItemStack getItemBySlot(EquipmentSlot slot) {
        return equipment.getOrDefault(slot, ItemStack.EMPTY);
    }

    public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
        equipment.put(slot, stack);
    }

    public ItemStack getItemInHand(InteractionHand hand) {
        return getItemBySlot(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND);
    }

    public boolean isHolding(Item item) {
        return getItemBySlot(EquipmentSlot.MAINHAND).is(item) || getItemBySlot(EquipmentSlot.OFFHAND).is(item);
    }

    public ItemStack getProjectile(ItemStack weapon) {
        return ItemStack.EMPTY;
    }

    public void swing(InteractionHand hand, boolean updateSelf) {
        swinging = true;
        swingingArm = hand;
    }

    public boolean startSleeping(BlockPos pos) {
        sleepingPos = pos;
        return true;
    }

    public boolean isSleeping() {
        return sleepingPos != null;
    }

    protected SoundEvent getHurtSound(DamageSource source) {
        return null;
    }

    protected SoundEvent getDeathSound() {
        return null;
    }
}
