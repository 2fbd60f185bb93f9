package com.soldelio.jrhdwarves.structure;

import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;

/**
 * Shared "can this be placed where I'm standing" validation + entity eviction
 * for structure placement.
 */
public final class PlacementRules {
    public static final String FAIL_NOT_FLAT = "The ground isn't flat enough here.";
    public static final String FAIL_OBSTRUCTED = "Something is in the way.";

    private PlacementRules() {}

    /**
     * Returns null if the SIZExSIZE footprint anchored at {@code origin} with a top at
     * {@code topY} has solid ground for its base and is otherwise clear. Else a reason.
     */
    public static String validate(ServerLevel level, BlockPos origin, int size, int topY) {
        // The base sits at origin's Y, so the ground checked is the layer just below it.
        int groundY = origin.getY() - 1;
        BlockPos.MutableBlockPos scratch = new BlockPos.MutableBlockPos();
        for (int x = 0; x < size; x++) {
            for (int z = 0; z < size; z++) {
                scratch.set(origin.getX() + x, groundY, origin.getZ() + z);
                // Every column of the footprint needs a sturdy top face. One bad column refuses
                // the whole site.
                if (!level.getBlockState(scratch).isFaceSturdy(level, scratch, Direction.UP)) {
                    return FAIL_NOT_FLAT;
                }
                // y runs 1..topY+1 above the ground, which is origin's Y up to origin Y + topY. A
                // topY of 8 scans 9 layers.
                for (int y = 1; y <= topY + 1; y++) {
                    scratch.set(origin.getX() + x, groundY + y, origin.getZ() + z);
                    BlockState state = level.getBlockState(scratch);
                    if (!state.isAir()) {
                        // Fluids block placement.
                        if (!state.getFluidState().isEmpty()) {
                            return FAIL_OBSTRUCTED;
                        }
                        // Replaceable blocks and flowers are cleared; anything else is in the way.
                        if (!state.canBeReplaced() && !state.is(BlockTags.FLOWERS)) {
                            return FAIL_OBSTRUCTED;
                        }
                    }
                }
            }
        }
        // null means the site is usable.
        return null;
    }

    /**
     * Moves every entity within the footprint volume out to a surface point outside
     * the footprint, along whichever horizontal axis it is further off-centre on.
     */
    public static void evict(ServerLevel level, BlockPos origin, int size, int topHeight) {
        // Centre of the footprint. Size 11 gives origin + 5.5 and an eviction distance of 11.5,
        // six blocks past the edge.
        double cx = origin.getX() + size / 2.0;
        double cz = origin.getZ() + size / 2.0;
        // Half the footprint plus six blocks of clearance.
        double evictDist = size / 2.0 + 6.0;

        // The box reaches topHeight + 1 blocks up from origin's Y.
        AABB volume = new AABB(
                origin.getX(), origin.getY(), origin.getZ(),
                origin.getX() + size, origin.getY() + topHeight + 1, origin.getZ() + size);

        for (var entity : level.getEntities((Entity) null, volume, e -> true)) {
            double dx = entity.getX() - cx;
            double dz = entity.getZ() - cz;

            double targetX = entity.getX();
            double targetZ = entity.getZ();
            // Ties go along X, and an entity exactly on the centre goes to +X. In the else branch
            // dz cannot be zero.
            if (Math.abs(dx) >= Math.abs(dz)) {
                targetX = cx + Math.copySign(evictDist, dx == 0 ? 1 : dx);
            } else {
                targetZ = cz + Math.copySign(evictDist, dz);
            }

            // Destination Y from the MOTION_BLOCKING heightmap, not the entity's current Y.
            int surfaceY = level.getHeight(
                    Heightmap.Types.MOTION_BLOCKING,
                    (int) Math.floor(targetX),
                    (int) Math.floor(targetZ));

            // Players use the ServerPlayer overload and keep their current rotation. The empty set
            // makes the coordinates absolute.
            if (entity instanceof ServerPlayer player) {
                player.teleportTo(level, targetX, surfaceY, targetZ, Set.of(), player.getYRot(), player.getXRot(), false);
            } else {
                entity.teleportTo(targetX, surfaceY, targetZ);
            }
        }
    }
}
