package com.soldelio.jrhdwarves.entity;

import com.soldelio.jrhdwarves.registry.ModSounds;

import net.minecraft.core.BlockPos;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/**
 * The Builder Dwarf - a lightweight, invulnerable, non-hostile marker that
 * drifts around a build site without gravity or collision, swinging its tool,
 * purely as a visual sign of work in progress. It removes itself after
 * {@link #MAX_LIFETIME_TICKS}.
 * <p>
 * It can never be attacked or pushed, is never saved, and has no goals.
 * It is not a {@link com.soldelio.jrhdwarves.entity.AbstractDwarfEntity}.
 */
public class BuilderDwarfEntity extends PathfinderMob {

    /**
     * Synced so the client sees the look chosen on the server.
     */
    private static final EntityDataAccessor<Integer> DATA_LOOK =
            SynchedEntityData.defineId(BuilderDwarfEntity.class, EntityDataSerializers.INT);

    /** Self-cleaning ceiling - one in-game day - so a forgotten marker can
     *  never linger forever. */
    private static final int MAX_LIFETIME_TICKS = 24_000;

    /**
     * Blocks per tick: 0.12 * 20 = 2.4 blocks per second.
     */
    private static final double DRIFT_SPEED = 0.12;

    /** Build site: the footprint centre, its horizontal radius, and the
     *  height above the centre the marker drifts within. */
    private BlockPos siteCenter;
    private int siteRadius = 8;
    private int siteHeight = 12;

    /** Current drift target inside the build site. */
    private Vec3 driftTarget;
    private int retargetTimer;
    private int swingTimer;

    public BuilderDwarfEntity(EntityType<? extends BuilderDwarfEntity> type, Level level) {
        super(type, level);
        this.setNoGravity(true);
        // Moves straight through blocks; combined with no gravity it floats freely.
        this.noPhysics = true;
        this.setPermanentlyInvulnerable(true);
        this.setPersistenceRequired();
    }

    public static AttributeSupplier.Builder createAttributes() {
        return createMobAttributes()
                .add(Attributes.MAX_HEALTH, 10.0)
                .add(Attributes.MOVEMENT_SPEED, 0.30)
                .add(Attributes.SCALE, AbstractDwarfEntity.DWARF_SCALE);
    }

    /**
     * Arm the marker for its build site, pick a random look and give it a tool.
     */
    public void assignSite(BlockPos center, int radius, int height) {
        this.siteCenter = center;
        this.siteRadius = radius;
        this.siteHeight = height;
        // Random look per summon.
        this.entityData.set(DATA_LOOK, this.getRandom().nextInt(DwarfVariant.values().length + 1));
        // Hold an iron pickaxe or axe to swing. Drop chance 0 means the marker
        // never drops a free tool.
        ItemStack tool = new ItemStack(this.getRandom().nextBoolean() ? Items.IRON_PICKAXE : Items.IRON_AXE);
        this.setItemSlot(EquipmentSlot.MAINHAND, tool);
        this.setDropChance(EquipmentSlot.MAINHAND, 0.0F);
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        super.defineSynchedData(builder);
        // Stays 0 until assignSite runs.
        builder.define(DATA_LOOK, 0);
    }

    @Override
    public boolean attackable() {
        return false;
    }

    @Override
    public boolean isPushable() {
        return false;
    }

    @Override
    public boolean shouldBeSaved() {
        // Never saved with the chunk.
        return false;
    }

    @Override
    public void aiStep() {
        super.aiStep();
        // Movement is decided only on the server; the client just runs the base step.
        if (this.level().isClientSide()) {
            return;
        }
        if (this.tickCount > MAX_LIFETIME_TICKS) {
            this.discard();
            return;
        }
        // An unassigned marker does nothing but still expires at the lifetime limit.
        if (this.siteCenter == null) {
            return;
        }

        // Slow lazy pan to random points inside the site volume.
        if (this.driftTarget == null || --this.retargetTimer <= 0
                || this.position().distanceToSqr(this.driftTarget) < 1.5) {
            // Next retarget in 60 to 119 ticks.
            this.retargetTimer = 60 + this.getRandom().nextInt(60);
            // x and z are uniform over a square of half-width siteRadius, not a circle. y runs
            // from the centre up to centre + siteHeight and never below.
            this.driftTarget = new Vec3(
                    this.siteCenter.getX() + (this.getRandom().nextDouble() * 2.0 - 1.0) * this.siteRadius,
                    this.siteCenter.getY() + this.getRandom().nextDouble() * this.siteHeight,
                    this.siteCenter.getZ() + (this.getRandom().nextDouble() * 2.0 - 1.0) * this.siteRadius);
        }
        Vec3 toTarget = this.driftTarget.subtract(this.position());
        // Within 0.1 blocks the vector is not normalised and the previous velocity is kept.
        if (toTarget.lengthSqr() > 0.01) {
            this.setDeltaMovement(toTarget.normalize().scale(DRIFT_SPEED));
            // Converts atan2 to Minecraft yaw, where 0 faces +Z. A target due +Z gives atan2(1, 0)
            // = 90 degrees, minus 90 = 0.
            this.setYRot((float) (Mth.atan2(toTarget.z, toTarget.x) * (180.0 / Math.PI)) - 90.0F);
            this.yBodyRot = this.getYRot();
        }

        if (--this.swingTimer <= 0) {
            // Next swing in 25 to 54 ticks.
            this.swingTimer = 25 + this.getRandom().nextInt(30);
            this.swing(InteractionHand.MAIN_HAND, this.getItemInHand(InteractionHand.MAIN_HAND).getAttackAnimation());
        }
    }

    @Override
    protected void registerGoals() {
        // No goals: all movement is driven from aiStep.
    }

    // ---- Sounds: the builder dwarf's own voice, gated by the quiet crowd flag. ----
    @Override
    public int getAmbientSoundInterval() {
        return AbstractDwarfEntity.QUIET_CROWD ? AbstractDwarfEntity.AMBIENT_INTERVAL : super.getAmbientSoundInterval();
    }

    @Override
    protected SoundEvent getAmbientSound() {
        return ModSounds.BUILDER_DWARF_AMBIENT;
    }

    @Override
    protected SoundEvent getHurtSound(DamageSource source) {
        return ModSounds.BUILDER_DWARF_HURT;
    }

    @Override
    protected SoundEvent getDeathSound() {
        return ModSounds.BUILDER_DWARF_DEATH;
    }
}
