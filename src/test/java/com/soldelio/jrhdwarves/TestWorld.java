package com.soldelio.jrhdwarves;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;

/** Shared test ground: flat stone floors on the stand-in host. */
public final class TestWorld {
    private TestWorld() {}

    /** Fills the square [x0, x1] x [z0, z1] at height y with stone. */
    public static void floor(Level level, int x0, int z0, int x1, int z1, int y) {
        for (int x = x0; x <= x1; x++) {
            for (int z = z0; z <= z1; z++) {
                level.setBlockAndUpdate(new BlockPos(x, y, z), Blocks.STONE.defaultBlockState());
            }
        }
    }
}
