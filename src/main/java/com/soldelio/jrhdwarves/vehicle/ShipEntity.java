package com.soldelio.jrhdwarves.vehicle;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

/**
 * The dwarven ship. A player boards it with a right-click and steers it by looking: each server
 * tick it turns to the rider's look and sails ahead at a steady speed while the water under its bow
 * is deep enough. It keeps the height it was launched at, the water surface.
 */
public class ShipEntity extends Entity {

    /** Blocks per tick. */
    private static final double SPEED = 0.2D;

    public ShipEntity(EntityType<? extends ShipEntity> type, Level level) {
        super(type, level);
    }

    @Override
    public boolean isPickable() {
        return !isRemoved();
    }

    @Override
    public InteractionResult interact(Player player, InteractionHand hand) {
        if (!level().isClientSide()) player.startRiding(this);
        return InteractionResult.SUCCESS;
    }

    @Override
    public void tick() {
        super.tick();
        if (level().isClientSide() || !(getFirstPassenger() instanceof Player rider)) return;
        setYRot(rider.getYRot());
        // Yaw 0 faces +z and yaw 90 faces -x.
        double yaw = Math.toRadians(getYRot());
        double fx = -Math.sin(yaw), fz = Math.cos(yaw);
        // The bow is half the hull ahead of the centre; the water under it after this step must be
        // two blocks deep, so the ship stops before shallows and shore rather than running aground.
        double bowReach = getBbWidth() / 2 + SPEED;
        BlockPos bow = BlockPos.containing(getX() + fx * bowReach, getY() - 0.5D, getZ() + fz * bowReach);
        if (level().getFluidState(bow).is(FluidTags.WATER) && level().getFluidState(bow.below()).is(FluidTags.WATER)) {
            setPos(getX() + fx * SPEED, getY(), getZ() + fz * SPEED);
        }
    }
}
