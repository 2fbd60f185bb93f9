package com.soldelio.jrhdwarves.entity;

import java.util.Set;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.CrossbowAttackMob;
import net.minecraft.world.entity.monster.Enderman;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.monster.Witch;
import net.minecraft.world.entity.monster.cubemob.Slime;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.ProjectileWeaponItem;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.phys.Vec3;

/**
 * Warrior Dwarf with two modes: RANGED (holding a crossbow) and MELEE (holding an iron
 * sword + a shield). It swaps gear by distance to its target, with a hysteresis band
 * between engaging and disengaging melee.
 *
 * Guards a home radius and hunts witches, hostile monsters, slimes and faction mobs.
 */
public class WarriorDwarfEntity extends AbstractDwarfEntity implements CrossbowAttackMob {
    /**
     * Weapons are equipped with their attribute modifiers stripped, so this attribute alone sets
     * melee damage.
     */
    public static final double WARRIOR_ATTACK_DAMAGE = 6.0;

    /**
     * Passed to the crossbow goal as its attack radius.
     */
    private static final float CROSSBOW_ATTACK_RADIUS = 8.0f;
    // Melee engages inside this distance² and disengages beyond its own (hysteresis band).
    private static final double MELEE_ENGAGE_SQR = 3.0 * 3.0;
    /**
     * Engage at 3 blocks (distance² 9) and disengage at 4 (distance² 16). A target holding at 3.5
     * blocks (12.25) leaves the current mode unchanged, so gear does not flip every tick.
     */
    private static final double MELEE_DISENGAGE_SQR = 4.0 * 4.0;
    // Current melee/ranged mode.
    private boolean meleeMode;

    // Set by the crossbow goal while the crossbow is being charged.
    private boolean chargingCrossbow;

    public WarriorDwarfEntity(EntityType<? extends WarriorDwarfEntity> type, Level level) {
        super(type, level);
        // Gear is created and swapped freely by the mode logic, so neither hand ever drops it.
        this.setDropChance(EquipmentSlot.MAINHAND, 0.0f);
        this.setDropChance(EquipmentSlot.OFFHAND, 0.0f);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return AbstractDwarfEntity.createDwarfAttributes()
                .add(Attributes.ATTACK_DAMAGE, WARRIOR_ATTACK_DAMAGE)
                .add(Attributes.FOLLOW_RANGE, 42.0);
    }

    // === Goals & targeting ===

    // Faction mobs the warrior hunts, matched by entity id.
    private static final Set<String> FACTION_TARGET_IDS = Set.of(
            "jrhcreatures:goblin", "jrhcreatures:hobgoblin",
            "jrhcreatures:gnoll", "jrhcreatures:gnoll_king");
    // Excluded from the generic hostile sweep.
    private static final String LICH_ID = "jrhcreatures:lich";

    // Beyond this distance² a target must be in line of sight to be picked.
    private static final double SENSE_RADIUS_SQR = 10.0 * 10.0;

    // Anti-stuck: if the dwarf barely moves within this window while still far from its
    // target, the target is dropped.
    private static final int STUCK_WINDOW_TICKS = 70;
    /**
     * Less than 0.75 blocks of movement in 70 ticks (3.5 s at 20 ticks/s) counts as stuck.
     */
    private static final double STUCK_MIN_PROGRESS_SQR = 0.75 * 0.75;
    private int stuckTimer;
    /**
     * Null until the first tick that runs the check; then always re-anchored to the current
     * position.
     */
    private Vec3 stuckAnchor;

    @Override
    protected void registerGoals() {
        super.registerGoals();
        // Melee for close contact, crossbow otherwise.
        this.goalSelector.addGoal(2, new CloseMeleeGoal(this));
        this.goalSelector.addGoal(3, new DwarfCrossbowAttackGoal<>(this, 1.0, CROSSBOW_ATTACK_RADIUS));

        // Witches take top priority.
        this.targetSelector.addGoal(0, new NearestAttackableTargetGoal<>(
                this, Witch.class, 10, true, false, this::withinHomeRadius));
        // Generic hostile sweep, excluding Endermen and the Lich.
        this.targetSelector.addGoal(1, new NearestAttackableTargetGoal<>(
                this, Monster.class, 10, true, false, this::monsterTargetFilter));
        // Slimes are not Monsters, so they get their own goal.
        this.targetSelector.addGoal(1, new NearestAttackableTargetGoal<>(
                this, Slime.class, 10, true, false, this::withinHomeRadius));
        // Mob.class is broad; the id filter narrows it to the faction set.
        this.targetSelector.addGoal(2, new NearestAttackableTargetGoal<>(
                this, Mob.class, 10, true, false, this::factionTargetFilter));
    }

    /**
     * Shared by every goal: a target beyond the sense radius must be in line of sight, and
     * when the dwarf has a home the target must be inside the home radius.
     */
    private boolean withinHomeRadius(LivingEntity target, ServerLevel level) {
        // Compared squared: 100 means 10 blocks. Closer targets are accepted without line of
        // sight.
        if (distanceToSqr(target) > SENSE_RADIUS_SQR && !getSensing().hasLineOfSight(target)) return false;
        BlockPos home = getHomePos();
        // Without a home, any sensed target qualifies.
        if (home == null) return true;
        double r = getHomeRadius();
        // Uses the target's block position, with the radius squared to match distSqr.
        return target.blockPosition().distSqr(home) <= r * r;
    }

    private boolean monsterTargetFilter(LivingEntity target, ServerLevel level) {
        return withinHomeRadius(target, level)
                && !(target instanceof Enderman)
                && !LICH_ID.equals(EntityType.getKey(target.getType()).toString());
    }

    private boolean factionTargetFilter(LivingEntity target, ServerLevel level) {
        return withinHomeRadius(target, level)
                && FACTION_TARGET_IDS.contains(EntityType.getKey(target.getType()).toString());
    }

    // === Mode equipping ===

    /** Puts a copy of the weapon into the main hand with its attribute modifiers stripped,
     * so the dwarf's own attributes decide its damage. */
    void equipWeapon(Item weapon) {
        ItemStack stack = new ItemStack(weapon);
        // Without this, the sword's own damage modifier would stack on WARRIOR_ATTACK_DAMAGE.
        stack.set(DataComponents.ATTRIBUTE_MODIFIERS, ItemAttributeModifiers.EMPTY);
        this.setItemSlot(EquipmentSlot.MAINHAND, stack);
    }

    /** Puts a crossbow into the main hand (off hand cleared by the caller). */
    public void equipCrossbow() {
        equipWeapon(Items.CROSSBOW);
    }

    public boolean isInMeleeMode() {
        return meleeMode;
    }

    // === Lifecycle ===

    private void tickAntiStuck() {
        LivingEntity target = this.getTarget();
        // Only counted while chasing in ranged mode; melee mode resets the window every tick.
        if (target != null && !meleeMode) {
            if (stuckAnchor == null) {
                stuckAnchor = position();
            }
            // Evaluated once per window. The anchor moves after every window, so progress is
            // measured per window and not cumulatively.
            if (++stuckTimer >= STUCK_WINDOW_TICKS) {
                // Also requires the target to be beyond the disengage distance, so a dwarf
                // standing still close to its target keeps it.
                if (position().distanceToSqr(stuckAnchor) < STUCK_MIN_PROGRESS_SQR
                        && distanceToSqr(target) > MELEE_DISENGAGE_SQR) {
                    setTarget(null);
                    getNavigation().stop();
                }
                stuckTimer = 0;
                stuckAnchor = position();
            }
            return;
        }
        // With no target, or in melee, a later chase starts a fresh window from here.
        stuckTimer = 0;
        stuckAnchor = position();
    }

    @Override
    protected void customServerAiStep(ServerLevel level) {
        super.customServerAiStep(level);
        // Runs before the mode update, so a target dropped here puts the dwarf back in ranged mode
        // on the same tick.
        tickAntiStuck();

        LivingEntity target = this.getTarget();
        // A dead target counts as no target and forces ranged mode.
        boolean hasTarget = target != null && target.isAlive();
        if (hasTarget && distanceToSqr(target) <= MELEE_ENGAGE_SQR) {
            meleeMode = true;
        } else if (!hasTarget || distanceToSqr(target) >= MELEE_DISENGAGE_SQR) {
            meleeMode = false;
        }

        if (meleeMode) {
            // Gear is replaced only when missing, so no new stack is built on every tick.
            if (!this.isHolding(Items.IRON_SWORD)) {
                equipWeapon(Items.IRON_SWORD);
            }
            if (!this.getItemBySlot(EquipmentSlot.OFFHAND).is(Items.SHIELD)) {
                this.setItemSlot(EquipmentSlot.OFFHAND, new ItemStack(Items.SHIELD));
            }
        } else {
            if (!this.isHolding(Items.CROSSBOW)) {
                equipCrossbow();
            }
            // Ranged mode keeps the off hand empty; the crossbow branch relies on this.
            if (!this.getItemBySlot(EquipmentSlot.OFFHAND).isEmpty()) {
                this.setItemSlot(EquipmentSlot.OFFHAND, ItemStack.EMPTY);
            }
        }
    }

    @Override
    public SpawnGroupData finalizeSpawn(ServerLevelAccessor level, DifficultyInstance difficulty,
                                        EntitySpawnReason reason, SpawnGroupData data) {
        SpawnGroupData result = super.finalizeSpawn(level, difficulty, reason, data);
        // Spawns in ranged mode, since meleeMode starts false.
        this.equipCrossbow();
        this.setDropChance(EquipmentSlot.MAINHAND, 0.0f);
        this.setDropChance(EquipmentSlot.OFFHAND, 0.0f);
        return result;
    }

    @Override
    public void performRangedAttack(LivingEntity target, float pullProgress) {
        // The target and pull progress are ignored; the shot uses a fixed power of 1.6.
        performCrossbowAttack(this, 1.6f);
    }

    @Override
    public void setChargingCrossbow(boolean charging) {
        this.chargingCrossbow = charging;
    }

    @Override
    public void onCrossbowAttackPerformed() {
    }

    public ItemStack getProjectile(ItemStack heldWeapon) {
        if (heldWeapon.getItem() instanceof ProjectileWeaponItem weapon) {
            Predicate<ItemStack> supported = weapon.getSupportedHeldProjectiles();
            ItemStack held = ProjectileWeaponItem.getHeldProjectile(this, supported);
            // With no supported projectile held, a new arrow is supplied, so ammunition never runs
            // out.
            return held.isEmpty() ? new ItemStack(Items.ARROW) : held;
        }
        // Anything that is not a projectile weapon has no ammunition.
        return ItemStack.EMPTY;
    }

    /** Melee attack goal gated on the dwarf currently being in melee mode. */
    static class CloseMeleeGoal extends MeleeAttackGoal {
        private final WarriorDwarfEntity dwarf;

        CloseMeleeGoal(WarriorDwarfEntity dwarf) {
            // Speed 1.2; false means the goal does not keep chasing a target it cannot see.
            super(dwarf, 1.2, false);
            this.dwarf = dwarf;
        }

        @Override
        public boolean canUse() {
            // Both checks are gated, so the goal stops as soon as the mode flips back to ranged.
            return dwarf.isInMeleeMode() && super.canUse();
        }

        @Override
        public boolean canContinueToUse() {
            return dwarf.isInMeleeMode() && super.canContinueToUse();
        }
    }
}
