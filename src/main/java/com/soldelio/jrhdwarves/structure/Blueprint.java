package com.soldelio.jrhdwarves.structure;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DoorHingeSide;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;

/**
 * The shapes the generators share, collected into one list of placements. Every blueprint is
 * authored with its front (door) on the north side, z = 0.
 */
final class Blueprint {
    static final BlockState AIR = Blocks.AIR.defaultBlockState();

    private final List<BlockPlacement> raw = new ArrayList<>();

    void set(int x, int y, int z, BlockState state) {
        raw.add(new BlockPlacement(new BlockPos(x, y, z), state));
    }

    void set(BlockPos pos, BlockState state) {
        raw.add(new BlockPlacement(pos, state));
    }

    void fill(int x0, int y0, int z0, int x1, int y1, int z1, BlockState state) {
        for (int y = y0; y <= y1; y++) {
            for (int x = x0; x <= x1; x++) {
                for (int z = z0; z <= z1; z++) {
                    set(x, y, z, state);
                }
            }
        }
    }

    /** The outline of the rectangle, from y0 to y1: walls. */
    void ring(int x0, int z0, int x1, int z1, int y0, int y1, BlockState state) {
        fill(x0, y0, z0, x1, y1, z0, state);
        fill(x0, y0, z1, x1, y1, z1, state);
        fill(x0, y0, z0, x0, y1, z1, state);
        fill(x1, y0, z0, x1, y1, z1, state);
    }

    /**
     * Floor at y = 0, the inside cleared, walls up to wallTop, and a stepped roof on them, each
     * layer two blocks in from the one below until none is left.
     */
    void hall(int x0, int z0, int x1, int z1, int wallTop, BlockState floor, BlockState wall, BlockState roof) {
        fill(x0, 0, z0, x1, 0, z1, floor);
        fill(x0 + 1, 1, z0 + 1, x1 - 1, wallTop, z1 - 1, AIR);
        ring(x0, z0, x1, z1, 1, wallTop, wall);
        for (int k = 0, y = wallTop + 1; x0 + k <= x1 - k && z0 + k <= z1 - k; k += 2, y++) {
            fill(x0 + k, y, z0 + k, x1 - k, y, z1 - k, roof);
        }
    }

    /** A hollow square tower: walls up to a deck at deckY, a parapet on it and torches on its corners. */
    void tower(int x0, int z0, int size, int deckY, BlockState wall) {
        int x1 = x0 + size - 1;
        int z1 = z0 + size - 1;
        ring(x0, z0, x1, z1, 0, deckY - 1, wall);
        fill(x0, deckY, z0, x1, deckY, z1, wall);
        ring(x0, z0, x1, z1, deckY + 1, deckY + 1, wall);
        for (int z : new int[]{z0, z1}) {
            for (int x : new int[]{x0, x1}) set(x, deckY + 2, z, Blocks.TORCH.defaultBlockState());
        }
    }

    /** Oak log posts up the corners of the rectangle, from y = 1 to top. */
    void posts(int x0, int z0, int x1, int z1, int top) {
        for (int x : new int[]{x0, x1}) {
            for (int z : new int[]{z0, z1}) {
                fill(x, 1, z, x, top, z, Blocks.OAK_LOG.defaultBlockState());
            }
        }
    }

    /**
     * A walled square with a gate in the middle of its north side: a wall two blocks thick up to
     * wallTop (its inner half the walk), merlons on the outer half, and a tower on each corner.
     */
    void fort(int size, int wallTop, int towerSize, int deckY, BlockState wall) {
        int max = size - 1;
        ring(0, 0, max, max, 0, wallTop, wall);
        ring(1, 1, max - 1, max - 1, 0, wallTop, wall);
        for (int a = 0; a <= max; a += 2) {
            set(a, wallTop + 1, 0, wall);
            set(a, wallTop + 1, max, wall);
            set(0, wallTop + 1, a, wall);
            set(max, wallTop + 1, a, wall);
        }
        for (int x : new int[]{0, size - towerSize}) {
            for (int z : new int[]{0, size - towerSize}) {
                tower(x, z, towerSize, deckY, wall);
            }
        }
        // An iron gate in the outer half and an opening through the inner half behind it.
        door(size / 2, 0, Blocks.IRON_DOOR);
        fill(size / 2, 1, 1, size / 2, 2, 1, AIR);
    }

    /** A tower standing alone: floored, cleared inside, a door north and a light in the floor. */
    static List<BlockPlacement> watchtower(int size, int deckY, BlockState wall) {
        Blueprint b = new Blueprint();
        int max = size - 1;
        b.fill(0, 0, 0, max, 0, max, wall);
        b.fill(1, 1, 1, max - 1, deckY - 1, max - 1, AIR);
        b.tower(0, 0, size, deckY, wall);
        b.door(size / 2, 0, Blocks.OAK_DOOR);
        b.set(size / 2, 0, size / 2, Blocks.GLOWSTONE.defaultBlockState());
        return b.finish();
    }

    /** Both halves of a door at (x, 1, z), facing out of the north front. */
    void door(int x, int z, Block block) {
        BlockState door = block.defaultBlockState()
                .setValue(BlockStateProperties.HORIZONTAL_FACING, Direction.NORTH)
                .setValue(BlockStateProperties.DOOR_HINGE, DoorHingeSide.LEFT);
        set(x, 1, z, door.setValue(BlockStateProperties.DOUBLE_BLOCK_HALF, DoubleBlockHalf.LOWER));
        set(x, 2, z, door.setValue(BlockStateProperties.DOUBLE_BLOCK_HALF, DoubleBlockHalf.UPPER));
    }

    /** Later placements at a position win; then bottom-up, so supports exist before what rests on them. */
    List<BlockPlacement> finish() {
        LinkedHashMap<BlockPos, BlockPlacement> byPos = new LinkedHashMap<>();
        for (BlockPlacement p : raw) {
            byPos.put(p.pos(), p);
        }
        List<BlockPlacement> result = new ArrayList<>(byPos.values());
        // Stable sort: within a layer the insertion order holds.
        result.sort(Comparator.comparingInt(p -> p.pos().getY()));
        return result;
    }
}
