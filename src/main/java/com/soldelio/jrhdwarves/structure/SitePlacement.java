package com.soldelio.jrhdwarves.structure;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.Rotation;

/**
 * Where a blueprint lands: its size x size footprint centred on the clicked block, its base one
 * block above it, turned from the blueprint's front to the wanted one.
 */
public record SitePlacement(BlockPos origin, int size, Rotation rotation) {

    public static SitePlacement at(BlockPos clicked, Direction localFront, Direction desiredFront, int size) {
        // Clockwise quarter turns from the authored front to the wanted one; Rotation's ordinal
        // counts the same turns.
        int turns = 0;
        for (Direction d = localFront; d != desiredFront; d = d.getClockWise()) turns++;
        // The base sits one above the clicked block, so validation reads the clicked layer as ground.
        return new SitePlacement(clicked.offset(-(size / 2), 1, -(size / 2)), size, Rotation.values()[turns]);
    }

    /** The placements turned about the footprint's centre, still relative to origin(). */
    public List<BlockPlacement> apply(List<BlockPlacement> placements) {
        List<BlockPlacement> out = new ArrayList<>(placements.size());
        for (BlockPlacement p : placements) {
            out.add(new BlockPlacement(turn(p.pos()), p.state().rotate(rotation), p.lines()));
        }
        return out;
    }

    public BlockPos world(BlockPos local) {
        BlockPos t = turn(local);
        return origin.offset(t.getX(), t.getY(), t.getZ());
    }

    private BlockPos turn(BlockPos p) {
        // Turning about the centre maps 0..max onto itself; positions outside the square (a sign
        // at z=-1) turn the same way.
        int max = size - 1;
        int x = p.getX();
        int z = p.getZ();
        return switch (rotation) {
            case NONE -> p;
            case CLOCKWISE_90 -> new BlockPos(max - z, p.getY(), x);
            case CLOCKWISE_180 -> new BlockPos(max - x, p.getY(), max - z);
            case COUNTERCLOCKWISE_90 -> new BlockPos(z, p.getY(), max - x);
        };
    }
}
