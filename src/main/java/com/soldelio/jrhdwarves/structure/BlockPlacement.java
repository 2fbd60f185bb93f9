package com.soldelio.jrhdwarves.structure;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

/**
 * One block of a blueprint: a state at a position relative to the blueprint's origin. A sign's
 * placement also carries its text lines.
 */
public record BlockPlacement(BlockPos pos, BlockState state, String[] lines) {
    public BlockPlacement(BlockPos pos, BlockState state) {
        this(pos, state, null);
    }
}
