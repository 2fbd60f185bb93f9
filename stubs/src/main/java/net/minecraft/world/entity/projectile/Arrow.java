// Stand-in for Minecraft's Arrow: flies straight by its motion and hurts the first living entity it meets,
// crediting its owner; a solid block or 100 ticks of flight end it.
package net.minecraft.world.entity.projectile;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class Arrow extends Entity {
    private final Entity owner;

    public Arrow(Level level, LivingEntity owner) {
        super(EntityTypes.ARROW, level);
        this.owner = owner;
        setPos(owner.getX(), owner.getEyeY() - 0.1, owner.getZ());
    }

    @Override
    public void tick() {
        super.tick();
        Vec3 from = position(), to = from.add(getDeltaMovement());
        AABB path = new AABB(from.x, from.y, from.z, to.x, to.y, to.z).inflate(0.25);
        // The owner is never hit, unlike Minecraft, where it can be once the arrow has left the
        // owner.
        for (LivingEntity hit : level().getEntitiesOfClass(LivingEntity.class, path, e -> e != owner && e.isAlive())) {
            hit.hurtServer((ServerLevel) level(), new DamageSource(DamageTypes.ARROW, this, owner),
                    (float) Math.ceil(2.0 * getDeltaMovement().length()));
            discard();
            return;
        }
        // The arrow is removed on a block, unlike Minecraft's, which sticks in the block and
        // stays.
        if (tickCount > 100 || level().getBlockState(BlockPos.containing(to.x, to.y, to.z)).blocksMotion()) discard();
        else setPos(to.x, to.y, to.z);
    }
}
