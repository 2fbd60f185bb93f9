package com.soldelio.jrhdwarves.structure;

import java.util.List;

import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

/** The Engineering Bay: a 23x23 stone workshop hall, walls to y=16 and a stepped roof to y=22. */
public final class EngineeringBayGenerator {
    private EngineeringBayGenerator() {}

    public static List<BlockPlacement> generate() {
        Blueprint b = new Blueprint();
        BlockState stone = Blocks.STONE_BRICKS.defaultBlockState();
        b.hall(0, 0, 22, 22, 16, stone, stone, Blocks.DEEPSLATE_TILES.defaultBlockState());
        b.door(11, 0, Blocks.OAK_DOOR);
        for (int a : new int[]{5, 11, 17}) {
            for (int c : new int[]{5, 11, 17}) {
                b.set(a, 0, c, Blocks.GLOWSTONE.defaultBlockState());
            }
        }
        return b.finish();
    }
}
