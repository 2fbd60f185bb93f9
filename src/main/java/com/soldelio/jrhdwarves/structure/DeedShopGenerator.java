package com.soldelio.jrhdwarves.structure;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;

/**
 * The Deed Office: an 11x11 stone hall, top y 8, with the contract lectern by the door, a
 * counter across the room and the architect's vault of chests behind him.
 */
public final class DeedShopGenerator {
    private DeedShopGenerator() {}

    /** Holds the DEED OFFICE contract book, on the customers' side of the counter. */
    public static final BlockPos LECTERN_POS = new BlockPos(2, 1, 3);
    /** Behind the counter (z=6), facing the door. */
    public static final BlockPos ARCHITECT_STAND = new BlockPos(5, 1, 7);
    /** Three rows of vault chests against the back wall, where buyers pay: room for the castle's price. */
    public static final BlockPos VAULT_MIN = new BlockPos(3, 1, 9);
    public static final BlockPos VAULT_MAX = new BlockPos(7, 3, 9);

    public static List<BlockPlacement> generate() {
        Blueprint b = new Blueprint();
        BlockState stone = Blocks.STONE_BRICKS.defaultBlockState();
        // Walls to y=5, the stepped roof at 6..8.
        b.hall(0, 0, 10, 10, 5, stone, stone, Blocks.DEEPSLATE_TILES.defaultBlockState());
        b.door(5, 0, Blocks.OAK_DOOR);
        // The counter leaves a gap at each end (x=1 and x=9), so buyers can reach the vault.
        b.fill(2, 1, 6, 8, 1, 6, Blocks.OAK_SLAB.defaultBlockState());
        b.fill(VAULT_MIN.getX(), VAULT_MIN.getY(), VAULT_MIN.getZ(), VAULT_MAX.getX(), VAULT_MAX.getY(), VAULT_MAX.getZ(),
                Blocks.CHEST.defaultBlockState().setValue(BlockStateProperties.HORIZONTAL_FACING, Direction.NORTH));
        b.set(LECTERN_POS, Blocks.LECTERN.defaultBlockState());
        b.set(5, 0, 3, Blocks.GLOWSTONE.defaultBlockState());
        b.set(5, 0, 8, Blocks.GLOWSTONE.defaultBlockState());
        return b.finish();
    }
}
