// Stand-in for Minecraft's Entity: position, rotation, motion and life in a level.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {
    private final EntityType<?> type;
    private Level level;
    private double x;
    private double y;
    private double z;
    private float yRot;
    private float xRot;
    private Vec3 deltaMovement = Vec3.ZERO;
    private boolean removed;
    public int tickCount;
    public boolean noPhysics;
    protected final Random random = new Random();
    protected final SynchedEntityData entityData;
    private boolean invulnerable;
    private final List<Entity> passengers = new ArrayList<>();

    protected Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        SynchedEntityData.Builder data = new SynchedEntityData.Builder();
        defineSynchedData(data);
        this.entityData = data.build();
    }

    protected void defineSynchedData(SynchedEntityData.Builder builder) {
    }

    public EntityType<?> getType() {
        return type;
    }

    public Level level() {
        return level;
    }

    /**
     * Only counts ticks here; none of Minecraft's base entity updates run.
     */
    public void tick() {
        tickCount++;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getZ() {
        return z;
    }

    public Vec3 position() {
        return new Vec3(x, y, z);
    }

    public BlockPos blockPosition() {
        return BlockPos.containing(x, y, z);
    }

    public void setPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void snapTo(double x, double y, double z, float yRot, float xRot) {
        setPos(x, y, z);
        this.yRot = yRot;
        this.xRot = xRot;
    }

    public void teleportTo(double x, double y, double z) {
        setPos(x, y, z);
    }

    public double getEyeY() {
        return y + type.getHeight() * 0.85;
    }

    // The first block (or, with fluids, fluid surface) the look meets within distance; a miss past that.
    // Nobody reads the face of the hit, so it is left as up.
    public HitResult pick(double distance, float partialTick, boolean fluids) {
        double yaw = Math.toRadians(yRot), pitch = Math.toRadians(xRot);
        Vec3 look = new Vec3(-Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
        Vec3 eye = new Vec3(x, getEyeY(), z);
        for (double d = 0; d <= distance; d += 0.01) {
            Vec3 at = eye.add(look.scale(d));
            BlockPos pos = BlockPos.containing(at.x, at.y, at.z);
            boolean hit = level.getBlockState(pos).blocksMotion()
                    || fluids && !level.getFluidState(pos).isEmpty() && at.y - pos.getY() <= level.getFluidState(pos).getHeight(level, pos);
            if (hit) return new BlockHitResult(at, Direction.UP, pos, false);
        }
        Vec3 end = eye.add(look.scale(distance));
        return BlockHitResult.miss(end, Direction.UP, BlockPos.containing(end.x, end.y, end.z));
    }

    /**
     * Always succeeds and never sets this entity's vehicle, unlike Minecraft, which checks whether
     * the ride is allowed and leaves any old vehicle first.
     */
    public boolean startRiding(Entity vehicle) {
        vehicle.passengers.add(this);
        return true;
    }

    public Entity getFirstPassenger() {
        return passengers.isEmpty() ? null : passengers.get(0);
    }

    public float getYRot() {
        return yRot;
    }

    public void setYRot(float yRot) {
        this.yRot = yRot;
    }

    public float getXRot() {
        return xRot;
    }

    public Direction getDirection() {
        return Direction.fromYRot(yRot);
    }

    public Vec3 getDeltaMovement() {
        return deltaMovement;
    }

    public void setDeltaMovement(Vec3 motion) {
        this.deltaMovement = motion;
    }

    /**
     * Ignored here, unlike Minecraft, which stores the flag and skips gravity for the entity.
     */
    public void setNoGravity(boolean noGravity) {
    }

    public void setPermanentlyInvulnerable(boolean invulnerable) {
        this.invulnerable = invulnerable;
    }

    /**
     * The source is ignored here; Minecraft lets damage that bypasses invulnerability and creative
     * players through, and also checks fire immunity.
     */
    public boolean isInvulnerableTo(ServerLevel level, DamageSource source) {
        return removed || invulnerable;
    }

    public Random getRandom() {
        return random;
    }

    public float getBbWidth() {
        return type.getWidth();
    }

    public AABB getBoundingBox() {
        double half = type.getWidth() / 2.0;
        return new AABB(x - half, y, z - half, x + half, y + type.getHeight(), z + half);
    }

    public double distanceToSqr(Entity other) {
        return position().distanceToSqr(other.position());
    }

    public InteractionResult interact(Player player, InteractionHand hand) {
        return InteractionResult.PASS;
    }

    public boolean isAlive() {
        return !removed;
    }

    /** Whether a player's click can reach it. */
    public boolean isPickable() {
        return false;
    }

    public boolean isRemoved() {
        return removed;
    }

    public boolean shouldBeSaved() {
        return true;
    }

    public boolean save(ValueOutput output) {
        if (!shouldBeSaved()) return false;
        addAdditionalSaveData(output);
        return true;
    }

    public void load(ValueInput input) {
        readAdditionalSaveData(input);
    }

    protected void addAdditionalSaveData(ValueOutput output) {
    }

    protected void readAdditionalSaveData(ValueInput input) {
    }

    public void discard() {
        if (removed) return;
        removed = true;
        level.removeEntity(this);
    }
}
