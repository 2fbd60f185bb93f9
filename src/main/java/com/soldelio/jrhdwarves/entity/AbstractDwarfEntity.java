package com.soldelio.jrhdwarves.entity;

import com.soldelio.jrhdwarves.registry.ModSounds;

import java.util.EnumSet;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.OpenDoorGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.Vec3;

/**
 * Shared base for every dwarf caste: sturdy, heavily armoured, hard to knock
 * back, and leashed to a home position.
 */
public abstract class AbstractDwarfEntity extends PathfinderMob {

    public static final double DWARF_MAX_HEALTH = 40.0;   // 20 hearts
    public static final double DWARF_ARMOR = 12.0;        // ~ full chainmail
    public static final double DWARF_KNOCKBACK_RESISTANCE = 0.8;
    public static final double DWARF_MOVEMENT_SPEED = 0.5;
    /**
     * Scales both the model and the hitbox to 70%.
     */
    public static final double DWARF_SCALE = 0.7;

    /**
     * One health point per 60 ticks is 20 per minute at 20 ticks/s. From 1 to 40 health takes 39 *
     * 60 = 2340 ticks, about 2 minutes.
     */
    private static final int HEAL_INTERVAL_TICKS = 60;

    public static final int DEFAULT_HOME_RADIUS = 20;

    // Home position the dwarf leashes to when idle. Null until spawned.
    private BlockPos homePos;
    // Default radius; changed via setHome.
    private int homeRadius = DEFAULT_HOME_RADIUS;

    // Teleport fallback: if this long away from home with no target, snap back.
    private static final int HARD_RETURN_TICKS = 600;  // ~30 s
    /**
     * Not saved, so a reload restarts the stranded count from zero.
     */
    private int strandedTicks;

    public static final int AMBIENT_INTERVAL = 160;

    protected AbstractDwarfEntity(EntityType<? extends AbstractDwarfEntity> type, Level level) {
        super(type, level);
        // Never despawns by distance; dwarves are expected to stay at their home.
        this.setPersistenceRequired();
        // Dwarves never pick up stray gear.
        this.setCanPickUpLoot(false);
        // Lets paths run through doors. OpenDoorGoal below is what actually opens them, so both
        // are needed.
        this.getNavigation().setCanOpenDoors(true);
    }

    public static AttributeSupplier.Builder createDwarfAttributes() {
        return createMobAttributes()
                .add(Attributes.MAX_HEALTH, DWARF_MAX_HEALTH)
                .add(Attributes.MOVEMENT_SPEED, DWARF_MOVEMENT_SPEED)
                .add(Attributes.ARMOR, DWARF_ARMOR)
                .add(Attributes.KNOCKBACK_RESISTANCE, DWARF_KNOCKBACK_RESISTANCE)
                .add(Attributes.FOLLOW_RANGE, 24.0)
                .add(Attributes.SCALE, DWARF_SCALE);
    }

    /**
     * Lower numbers win. ReturnHomeGoal at 1 holds the MOVE flag, so it pre-empts the stroll at 7
     * while the dwarf is beyond its radius.
     */
    @Override
    protected void registerGoals() {
        // Floating, yielding to home pull, then gentle idle wander.
        this.goalSelector.addGoal(0, new FloatGoal(this));
        this.goalSelector.addGoal(1, new ReturnHomeGoal(this, 1.0));
        this.goalSelector.addGoal(6, new OpenDoorGoal(this, true));
        // registerGoals runs from the Mob constructor, before subclass fields are set. Overrides
        // of wandersIdly must not read instance fields.
        if (wandersIdly()) {
            this.goalSelector.addGoal(7, new WaterAvoidingRandomStrollGoal(this, 1.0));
        }
        this.goalSelector.addGoal(8, new LookAtPlayerGoal(this, Player.class, 8.0F));
        this.goalSelector.addGoal(8, new RandomLookAroundGoal(this));
    }

    /**
     * Whether this dwarf wanders while idle. When false the idle stroll goal is
     * not registered. Defaults true.
     */
    protected boolean wandersIdly() {
        return true;
    }

    /**
     * Whether the home-radius leash is suspended entirely — both the return-home
     * goal and the stranded teleport. Defaults false.
     */
    protected boolean suspendHomeLeash() {
        return false;
    }

    /** Set the home position this dwarf prefers to stay within. */
    public void setHome(BlockPos pos, int radius) {
        this.homePos = pos;
        this.homeRadius = radius;
    }

    public BlockPos getHomePos() {
        return homePos;
    }

    public int getHomeRadius() {
        return homeRadius;
    }

    @Override
    public SpawnGroupData finalizeSpawn(ServerLevelAccessor level, DifficultyInstance difficulty,
                                        EntitySpawnReason reason, SpawnGroupData data) {
        // Only fills a missing home, so a home given through setHome before spawn finalisation is
        // kept.
        if (this.homePos == null) {
            this.homePos = this.blockPosition();
        }
        return super.finalizeSpawn(level, difficulty, reason, data);
    }

    @Override
    protected void customServerAiStep(ServerLevel level) {
        super.customServerAiStep(level);
        // Covers dwarves that never went through finalizeSpawn, or were loaded with HasHome false.
        // They adopt the block they stand on.
        if (this.homePos == null) {
            this.homePos = this.blockPosition();
        }
        // Restore one health point every 60 ticks.
        if (this.tickCount % HEAL_INTERVAL_TICKS == 0 && this.isAlive() && this.getHealth() < this.getMaxHealth()) {
            this.heal(1.0F);
        }

        // Leashed-home safety net: if we stay far from home with nothing to
        // fight, teleport back to home.
        double homeDistSqr = this.blockPosition().distSqr(this.homePos);
        // distSqr is squared block distance, so the limit is squared too. At radius 20 the dwarf
        // counts as stranded beyond 28 blocks (distSqr > 784).
        double hardLimit = this.homeRadius + 8.0D;
        if (this.getTarget() == null && !this.isSleeping() && !this.suspendHomeLeash()
                && homeDistSqr > hardLimit * hardLimit) {
            // Any tick with a target, sleeping, a suspended leash or the dwarf back in range
            // resets the count. So 600 consecutive ticks are required.
            this.strandedTicks++;
            if (this.strandedTicks >= HARD_RETURN_TICKS) {
                this.strandedTicks = 0;
                // Dropping the old path keeps it from pulling the dwarf away again after the snap.
                this.getNavigation().stop();
                // The +0.5 centres the dwarf on the home block; rotation is kept.
                this.snapTo(this.homePos.getX() + 0.5D, this.homePos.getY(), this.homePos.getZ() + 0.5D,
                        this.getYRot(), this.getXRot());
            }
        } else {
            this.strandedTicks = 0;
        }
    }

    /** Dwarven gruff voice: a low pitch for the ambient/hurt/death sounds. */
    public float getVoicePitch() {
        // Pitch falls in 0.55 to 0.65.
        return 0.55F + this.random.nextFloat() * 0.1F;
    }

    // Dwarves are immune to all harmful effects (poison, wither, weakness, etc).
    // Beneficial effects apply normally.
    @Override
    public boolean canBeAffected(MobEffectInstance effect) {
        // Checked before super, so harmful effects are refused whatever the superclass allows.
        if (effect.getEffect().value().getCategory() == MobEffectCategory.HARMFUL) {
            return false;
        }
        return super.canBeAffected(effect);
    }

    // Magic and indirect magic damage never hurt a dwarf.
    @Override
    public boolean isInvulnerableTo(ServerLevel level, DamageSource source) {
        if (source.is(DamageTypes.MAGIC) || source.is(DamageTypes.INDIRECT_MAGIC)) {
            return true;
        }
        return super.isInvulnerableTo(level, source);
    }

    @Override
    public boolean startSleeping(BlockPos bedPos) {
        // The pinning below runs whether or not super reports success.
        boolean slept = super.startSleeping(bedPos);
        // Pin the sleeper exactly onto the bed.
        this.getNavigation().stop();
        this.setDeltaMovement(Vec3.ZERO);
        this.setPos(bedPos.getX() + 0.5D, bedPos.getY() + 0.6875D, bedPos.getZ() + 0.5D);
        return slept;
    }

    // Dwarves drop no loot or experience on death.
    @Override
    protected void dropAllDeathLoot(ServerLevel level, DamageSource source) {
        // intentionally drops nothing
    }

    @Override
    protected int getBaseExperienceReward(ServerLevel level) {
        return 0;
    }

    @Override
    public boolean shouldDropExperience() {
        return false;
    }

    @Override
    protected void addAdditionalSaveData(ValueOutput output) {
        super.addAdditionalSaveData(output);
        // The flag is written because homePos can be null. On read, a missing flag means no home,
        // and the next AI step assigns one.
        output.putBoolean("HasHome", this.homePos != null);
        if (this.homePos != null) {
            // asLong packs x, y and z into one long; BlockPos.of on read unpacks it.
            output.putLong("HomePos", this.homePos.asLong());
        }
        output.putInt("HomeRadius", this.homeRadius);
    }

    @Override
    protected void readAdditionalSaveData(ValueInput input) {
        super.readAdditionalSaveData(input);
        this.homePos = input.getBooleanOr("HasHome", false)
                ? BlockPos.of(input.getLongOr("HomePos", 0L))
                : null;
        // Saves without HomeRadius fall back to the default of 20.
        this.homeRadius = input.getIntOr("HomeRadius", DEFAULT_HOME_RADIUS);
    }

    /** Walks the dwarf back to its home if it has drifted outside the radius. */
    static class ReturnHomeGoal extends Goal {
        private final AbstractDwarfEntity dwarf;
        private final double speed;

        ReturnHomeGoal(AbstractDwarfEntity dwarf, double speed) {
            this.dwarf = dwarf;
            this.speed = speed;
            // MOVE excludes other MOVE goals, such as the stroll, while homing.
            this.setFlags(EnumSet.of(Flag.MOVE));
        }

        /** True once the dwarf is further than {@code radiusMul} * homeRadius from home. */
        private boolean beyond(double radiusMul) {
            BlockPos home = this.dwarf.getHomePos();
            if (home == null) return false;
            // At radius 20, beyond(1.0) means more than 20 blocks and beyond(0.5) more than 10.
            double limit = this.dwarf.getHomeRadius() * radiusMul;
            return this.dwarf.blockPosition().distSqr(home) > limit * limit;
        }

        @Override
        public boolean canUse() {
            // Only home when we have no target and have genuinely drifted off
            // (full radius). The 0.5 hysteresis in canContinueToUse() prevents
            // this dwarf flip-flopping at the boundary with the wander goal.
            return this.dwarf.getTarget() == null && !this.dwarf.isSleeping()
                    && !this.dwarf.suspendHomeLeash() && this.beyond(1.0D);
        }

        @Override
        public boolean canContinueToUse() {
            // The goal also ends when the path finishes. If the path stops short of half the
            // radius, canUse can restart it next time the dwarf is still beyond the full radius.
            return this.dwarf.getTarget() == null && !this.dwarf.isSleeping()
                    && !this.dwarf.suspendHomeLeash() && this.beyond(0.5D)
                    && !this.dwarf.getNavigation().isDone();
        }

        @Override
        public void start() {
            this.moveHome();
        }

        @Override
        public void stop() {
            this.dwarf.getNavigation().stop();
        }

        @Override
        public void tick() {
            // Re-path whenever the current path is done.
            if (this.dwarf.getNavigation().isDone()) {
                this.moveHome();
            }
        }

        private void moveHome() {
            BlockPos home = this.dwarf.getHomePos();
            if (home != null) {
                this.dwarf.getNavigation().moveTo(
                        home.getX() + 0.5D, home.getY(), home.getZ() + 0.5D, this.speed);
            }
        }
    }

    // ---- Quiet crowd: gate the chatty ambient bark (read by every dwarf caste) ----
    public static boolean QUIET_CROWD = true;

    @Override
    public int getAmbientSoundInterval() {
        // 160 ticks, twice the Mob default of 80, so ambient barks come half as often.
        return QUIET_CROWD ? AMBIENT_INTERVAL : super.getAmbientSoundInterval();
    }

    @Override
    protected SoundEvent getAmbientSound() {
        return ModSounds.DWARF_AMBIENT;
    }

    @Override
    protected SoundEvent getHurtSound(DamageSource source) {
        return ModSounds.DWARF_HURT;
    }

    @Override
    protected SoundEvent getDeathSound() {
        return ModSounds.DWARF_DEATH;
    }

}
