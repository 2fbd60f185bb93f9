package com.soldelio.jrhdwarves.structure;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.SignBlockEntity;
import net.minecraft.world.level.block.entity.SignText;
import net.minecraft.world.level.block.state.BlockState;

/**
 * The Dwarven Outpost: a 33x33 fortress of stone-brick curtain walls with a corner tower at each
 * corner, an iron gate north, and a deepslate keep in the courtyard. Its top is y=13. Also the one
 * place that sets placements in a level.
 */
public final class OutpostGenerator {
    private OutpostGenerator() {}

    public static final BlockPos[] WARRIOR_POSTS = {
            // On the four tower decks...
            new BlockPos(2, 11, 2), new BlockPos(30, 11, 2), new BlockPos(2, 11, 30), new BlockPos(30, 11, 30),
            // ...and on the wall walk behind the merlons.
            new BlockPos(8, 7, 1), new BlockPos(24, 7, 1), new BlockPos(1, 7, 16), new BlockPos(31, 7, 16)};

    public static List<BlockPlacement> generate() {
        Blueprint b = new Blueprint();
        BlockState stone = Blocks.STONE_BRICKS.defaultBlockState();
        BlockState deepslate = Blocks.DEEPSLATE_BRICKS.defaultBlockState();
        b.fill(0, 0, 0, 32, 0, 32, Blocks.COBBLESTONE.defaultBlockState());
        // Walls to y=6, towers with decks at y=10.
        b.fort(33, 6, 5, 10, stone);
        // The keep: walls to y=10, its roof at 11..13.
        b.hall(11, 11, 21, 21, 10, deepslate, deepslate, stone);
        b.door(16, 11, Blocks.OAK_DOOR);
        b.set(16, 0, 16, Blocks.GLOWSTONE.defaultBlockState());
        return b.finish();
    }

    /** Sets each placement at origin plus its position, writing a sign's lines onto it. */
    public static void placeAll(ServerLevel level, BlockPos origin, List<BlockPlacement> placements) {
        for (BlockPlacement p : placements) {
            BlockPos pos = origin.offset(p.pos().getX(), p.pos().getY(), p.pos().getZ());
            level.setBlockAndUpdate(pos, p.state());
            // The sign's block entity exists once its block is set.
            if (p.lines() != null && level.getBlockEntity(pos) instanceof SignBlockEntity sign) {
                SignText text = sign.getFrontText();
                for (int i = 0; i < p.lines().length; i++) text = text.setMessage(i, Component.literal(p.lines()[i]));
                sign.setText(text, true);
            }
        }
    }
}
