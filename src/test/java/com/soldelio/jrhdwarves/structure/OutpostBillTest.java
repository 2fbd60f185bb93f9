/*
 * Checks OutpostBill.compute, which turns placements, a fee and a warrior count into a 17-field
 * bill. Its copy method plusEmeraldBlocks and its toString are checked as well.
 */
package com.soldelio.jrhdwarves.structure;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Arrays;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.Test;

class OutpostBillTest {
    private static List<BlockPlacement> placements(Block... blocks) {
        // Every placement sits at BlockPos.ZERO, so only the blocks vary.
        return Arrays.stream(blocks).map(b -> new BlockPlacement(BlockPos.ZERO, b.defaultBlockState())).toList();
    }

    @Test
    void billsEachMaterialIntoItsFieldAndAddsFeeAndGarrison() {
        // 5 is the emerald fee and 2 the warriors, as the 69 below and the string with fee 1 show.
        OutpostBill bill = OutpostBill.compute(placements(Blocks.OAK_SLAB, Blocks.OAK_DOOR, Blocks.STONE_BRICK_STAIRS,
                Blocks.MOSSY_COBBLESTONE, Blocks.DEEPSLATE_TILES, Blocks.WALL_TORCH, Blocks.GLASS_PANE,
                Blocks.LANTERN, Blocks.IRON_DOOR, Blocks.GLOWSTONE, Blocks.LECTERN, Blocks.BREWING_STAND,
                Blocks.CHEST, Blocks.AIR), 5, 2);
        // Two warriors add 2 iron blocks, 16 flint and 4 string; the chest and the air bill nothing.
        assertEquals(new OutpostBill(2, 1, 1, 1, 0, 1, 0, 1, 4, 5, 1, 1, 1, 16, 4, 1, 0), bill);

        // The fee of 5 plus 64 gives 69, and flint carries over unchanged.
        OutpostBill more = bill.plusEmeraldBlocks(64);
        assertEquals(69, more.emeraldBlocks());
        assertEquals(bill.flint(), more.flint());
        // One slab bills one oak log and fee 1 gives one emerald block; zero fields are left out
        // of the string.
        assertEquals("oakLogs=1, emeraldBlocks=1", OutpostBill.compute(placements(Blocks.OAK_SLAB), 1, 0).toString());
    }
}
