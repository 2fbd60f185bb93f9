package com.soldelio.jrhdwarves.structure;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

/**
 * The Dwarven Castle: 129x129 of stone-brick curtain walls to y=12 with a 9x9 tower on each
 * corner (torches at y=23) and a 25x25 deepslate keep at the centre. The courtyard is left as
 * the ground it stands on: the site check already demands a clear volume, so nothing clears it.
 */
public final class CastleGenerator {
    private CastleGenerator() {}

    public static final BlockPos[] WARRIOR_POSTS = {
            // On the four tower decks...
            new BlockPos(4, 22, 4), new BlockPos(124, 22, 4), new BlockPos(4, 22, 124), new BlockPos(124, 22, 124),
            // ...and two to each side of the wall walk.
            new BlockPos(32, 13, 1), new BlockPos(96, 13, 1), new BlockPos(1, 13, 32), new BlockPos(1, 13, 96),
            new BlockPos(127, 13, 32), new BlockPos(127, 13, 96), new BlockPos(32, 13, 127), new BlockPos(96, 13, 127)};

    public static List<BlockPlacement> generate() {
        Blueprint b = new Blueprint();
        BlockState deepslate = Blocks.DEEPSLATE_BRICKS.defaultBlockState();
        b.fort(129, 12, 9, 21, Blocks.STONE_BRICKS.defaultBlockState());
        // The keep: walls to y=14, its roof at 15..21.
        b.hall(52, 52, 76, 76, 14, deepslate, deepslate, Blocks.DEEPSLATE_TILES.defaultBlockState());
        b.door(64, 52, Blocks.OAK_DOOR);
        for (int x = 56; x <= 72; x += 8) {
            for (int z = 56; z <= 72; z += 8) {
                b.set(x, 0, z, Blocks.GLOWSTONE.defaultBlockState());
            }
        }
        return b.finish();
    }
}
