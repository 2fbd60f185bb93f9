package com.soldelio.jrhdwarves.structure;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Blocks;

/** The Guard Post: a 9x9 stone-brick tower, its deck at y=12 and its corner torches at y=14. */
public final class GuardPostGenerator {
    private GuardPostGenerator() {}

    /** Where its warriors stand, on the deck inside the parapet. */
    public static final BlockPos[] WARRIOR_POSTS = {new BlockPos(2, 13, 2), new BlockPos(6, 13, 6)};

    public static List<BlockPlacement> generate() {
        return Blueprint.watchtower(9, 12, Blocks.STONE_BRICKS.defaultBlockState());
    }
}
