package com.soldelio.jrhdwarves.structure;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Blocks;

/** The Large Guard Tower: a 13x13 deepslate tower, its deck at y=24 and its corner torches at y=26. */
public final class GuardTowerGenerator {
    private GuardTowerGenerator() {}

    /** Where its warriors stand, one to each quarter of the deck. */
    public static final BlockPos[] WARRIOR_POSTS = {
            new BlockPos(3, 25, 3), new BlockPos(9, 25, 3), new BlockPos(3, 25, 9), new BlockPos(9, 25, 9)};

    public static List<BlockPlacement> generate() {
        return Blueprint.watchtower(13, 24, Blocks.DEEPSLATE_BRICKS.defaultBlockState());
    }
}
