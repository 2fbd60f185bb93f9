package com.soldelio.jrhdwarves.structure;

import java.util.List;

import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

/** The Stable: an 11x11 oak barn with fenced stalls, its roof ridge at y=7. */
public final class StableGenerator {
    private StableGenerator() {}

    public static List<BlockPlacement> generate() {
        Blueprint b = new Blueprint();
        BlockState planks = Blocks.OAK_PLANKS.defaultBlockState();
        b.hall(0, 0, 10, 10, 4, Blocks.COBBLESTONE.defaultBlockState(), planks, planks);
        b.posts(0, 0, 10, 10, 4);
        // A wide opening instead of a door, so horses fit through.
        b.fill(4, 1, 0, 6, 3, 0, Blueprint.AIR);
        // Three stalls down each side wall, fenced apart, with hay in each.
        BlockState fence = Blocks.OAK_FENCE.defaultBlockState();
        for (int z : new int[]{3, 6}) {
            b.fill(1, 1, z, 3, 1, z, fence);
            b.fill(7, 1, z, 9, 1, z, fence);
        }
        for (int z : new int[]{1, 4, 7}) {
            b.set(1, 1, z, Blocks.HAY_BLOCK.defaultBlockState());
            b.set(9, 1, z, Blocks.HAY_BLOCK.defaultBlockState());
        }
        b.set(5, 0, 5, Blocks.GLOWSTONE.defaultBlockState());
        return b.finish();
    }
}
