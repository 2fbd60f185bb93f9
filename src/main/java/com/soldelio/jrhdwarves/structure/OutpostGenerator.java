package com.soldelio.jrhdwarves.structure;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.entity.SignBlockEntity;
import net.minecraft.world.level.block.entity.SignText;

/**
 * The outpost fortress blueprint, and the one place that sets placements in a level.
 */
public final class OutpostGenerator {
    private OutpostGenerator() {}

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
