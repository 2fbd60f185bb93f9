/*
 * Builds the Recruitment Office as a list of block placements at offsets from the footprint
 * corner, with x and z in 0..10 for the hall and a sign, fence and lantern at z=-1 in front.
 * generate appends layers into a raw list in order: floor, interior air, walls, door and windows,
 * roof, counter and lights. Later entries overwrite earlier ones at the same position, then the
 * list is sorted bottom-up. A single Random with a fixed seed feeds mixedStone and mixedDeepslate,
 * so each call gives the same output as long as the order of random draws stays unchanged.
 */
package com.soldelio.jrhdwarves.structure;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DoorHingeSide;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;

/**
 * The Recruitment Office: an 11x11 stone hall with a door, windows, a counter and a
 * signed front, generated as a deterministic list of block placements.
 */
public final class RecruitmentOfficeGenerator {
    private RecruitmentOfficeGenerator() {}

    public static final int SIZE = 11;
    /**
     * MAX is the last index, 10, so loops running 0..MAX cover all eleven columns.
     */
    private static final int MAX = SIZE - 1;
    /**
     * TOP_Y matches the highest placement, the roof torch at y=8.
     */
    public static final int TOP_Y = 8;
    /** Interior offset where the recruiter stands. */
    public static final BlockPos RECRUITER_STAND = new BlockPos(5, 1, 6);

    /** Seed for the mixed-stone pattern, so the layout is deterministic. */
    private static final long SEED = 20260725L;

    public static List<BlockPlacement> generate() {
        List<BlockPlacement> raw = new ArrayList<>();
        // Each call creates a fresh Random with the fixed seed. Inserting or reordering any
        // mixedStone or mixedDeepslate call changes every later pick.
        Random r = new Random(SEED);

        for (int x = 0; x <= MAX; x++) {
            for (int z = 0; z <= MAX; z++) {
                add(raw, x, 0, z, mixedStone(r));
            }
        }
        // Clears the 9x9 interior from y=1 to y=7. The roof layer later overwrites the y=7 air, so
        // only y=1..6 stays open.
        for (int x = 1; x <= MAX - 1; x++) {
            for (int z = 1; z <= MAX - 1; z++) {
                for (int y = 1; y <= 7; y++) {
                    add(raw, x, y, z, Blocks.AIR.defaultBlockState());
                }
            }
        }

        // Perimeter columns get walls from y=1 to y=5. Corners are deepslate tiles and draw no
        // random number, because the ternary skips the call. Other wall columns draw
        // mixedDeepslate at y=1 and mixedStone above.
        for (int x = 0; x <= MAX; x++) {
            for (int z = 0; z <= MAX; z++) {
                boolean wall = (x == 0 || x == MAX || z == 0 || z == MAX);
                boolean corner = (x == 0 || x == MAX) && (z == 0 || z == MAX);
                if (wall) {
                    for (int y = 1; y <= 5; y++) {
                        add(raw, x, y, z, corner ? Blocks.DEEPSLATE_TILES.defaultBlockState()
                                : (y == 1 ? mixedDeepslate(r) : mixedStone(r)));
                    }
                }
            }
        }

        // Front door on the north wall, with windows on all four sides.
        BlockState door = Blocks.OAK_DOOR.defaultBlockState()
                .setValue(BlockStateProperties.HORIZONTAL_FACING, Direction.NORTH)
                .setValue(BlockStateProperties.DOOR_HINGE, DoorHingeSide.LEFT);
        // The two door halves replace the wall blocks at (5,1,0) and (5,2,0).
        add(raw, 5, 1, 0, door.setValue(BlockStateProperties.DOUBLE_BLOCK_HALF, DoubleBlockHalf.LOWER));
        add(raw, 5, 2, 0, door.setValue(BlockStateProperties.DOUBLE_BLOCK_HALF, DoubleBlockHalf.UPPER));
        // The wall sign at (5,3,-1) faces north and hangs on this block.
        add(raw, 5, 3, 0, Blocks.CHISELED_STONE_BRICKS.defaultBlockState());
        BlockState pane = Blocks.GLASS_PANE.defaultBlockState();
        // Panes go at offsets 3 and 7 on each of the four walls, two high at y=2 and y=3. That is
        // eight panes per offset and sixteen in all.
        for (int a : new int[]{3, 7}) {
            add(raw, a, 2, 0, pane);
            add(raw, a, 3, 0, pane);
            add(raw, a, 2, MAX, pane);
            add(raw, a, 3, MAX, pane);
            add(raw, 0, 2, a, pane);
            add(raw, 0, 3, a, pane);
            add(raw, MAX, 2, a, pane);
            add(raw, MAX, 3, a, pane);
        }

        // Roof: eaves ring + mixed floor.
        for (int x = 0; x <= MAX; x++) {
            // Eave stairs at y=6 run along the north and south edges across every x, including the
            // corners.
            add(raw, x, 6, 0, stoneStair(Direction.SOUTH));
            add(raw, x, 6, MAX, stoneStair(Direction.NORTH));
        }
        // The east and west edges run only z=1..9, so the corners keep their north and south
        // stairs.
        for (int z = 1; z <= MAX - 1; z++) {
            add(raw, 0, 6, z, stoneStair(Direction.EAST));
            add(raw, MAX, 6, z, stoneStair(Direction.WEST));
        }
        // The roof layer at y=7 covers only the interior, leaving the perimeter at y=7 unset above
        // the y=6 eaves.
        for (int x = 1; x <= MAX - 1; x++) {
            for (int z = 1; z <= MAX - 1; z++) {
                add(raw, x, 7, z, mixedStone(r));
            }
        }
        add(raw, 5, 8, 5, Blocks.TORCH.defaultBlockState());

        // Oak slab counter across the room.
        BlockState slab = Blocks.OAK_SLAB.defaultBlockState();
        // The counter is seven oak slabs from x=2 to x=8 along z=5, one row north of
        // RECRUITER_STAND at (5,1,6). This puts the counter between the door at z=0 and the
        // recruiter.
        for (int x = 2; x <= MAX - 2; x++) {
            add(raw, x, 1, 5, slab);
        }

        // Glowstone replaces floor blocks at (3,3), (3,7), (7,3), (7,7) and (5,8). The floor's
        // random picks were already drawn for those spots, so the pattern elsewhere is unchanged.
        for (int x : new int[]{3, 7}) {
            for (int z : new int[]{3, 7}) {
                add(raw, x, 0, z, Blocks.GLOWSTONE.defaultBlockState());
            }
        }
        add(raw, 5, 0, 8, Blocks.GLOWSTONE.defaultBlockState());
        // Wall torches sit at y=4 on the inner faces of the north and south walls, facing into the
        // room.
        wallTorch(raw, 5, 4, 1, Direction.SOUTH);
        wallTorch(raw, 5, 4, 9, Direction.NORTH);

        // The sign uses the BlockPlacement form that carries four text lines, with text on the
        // middle two. It sits outside the 0..MAX footprint.
        raw.add(new BlockPlacement(new BlockPos(5, 3, -1),
                Blocks.OAK_WALL_SIGN.defaultBlockState().setValue(BlockStateProperties.HORIZONTAL_FACING, Direction.NORTH),
                new String[]{"", "Recruitment", "Office", ""}));

        // A fence post with a lantern outside the front wall.
        add(raw, 7, 1, -1, Blocks.OAK_FENCE.defaultBlockState());
        add(raw, 7, 2, -1, Blocks.LANTERN.defaultBlockState());

        // Later placements at the same position win; then order bottom-up.
        LinkedHashMap<BlockPos, BlockPlacement> byPos = new LinkedHashMap<>();
        // LinkedHashMap.put replaces the value but keeps the key's first insertion slot. Each
        // position therefore keeps its last state, while order follows first appearance; for
        // example, the door at (5,1,0) takes the wall's slot.
        for (BlockPlacement p : raw) {
            byPos.put(p.pos(), p);
        }
        List<BlockPlacement> result = new ArrayList<>(byPos.values());
        // List.sort is stable, so first-appearance order survives within each y level. Lower
        // levels come first, so the fence at y=1 precedes the lantern on top of it.
        result.sort(Comparator.comparingInt(p -> p.pos().getY()));
        return result;
    }

    private static BlockState stoneStair(Direction facing) {
        return Blocks.STONE_BRICK_STAIRS.defaultBlockState().setValue(BlockStateProperties.HORIZONTAL_FACING, facing);
    }

    private static void add(List<BlockPlacement> out, int x, int y, int z, BlockState state) {
        out.add(new BlockPlacement(new BlockPos(x, y, z), state));
    }

    /**
     * Draws one number in 0..99: below 52 gives stone bricks, 52..65 cracked, 66..73 chiseled,
     * 74..85 mossy stone bricks, 86..94 cobblestone and 95..99 mossy cobblestone. For example, 70
     * gives chiseled stone bricks.
     */
    private static BlockState mixedStone(Random r) {
        int v = r.nextInt(100);
        if (v < 52) return Blocks.STONE_BRICKS.defaultBlockState();
        if (v < 66) return Blocks.CRACKED_STONE_BRICKS.defaultBlockState();
        if (v < 74) return Blocks.CHISELED_STONE_BRICKS.defaultBlockState();
        if (v < 86) return Blocks.MOSSY_STONE_BRICKS.defaultBlockState();
        if (v < 95) return Blocks.COBBLESTONE.defaultBlockState();
        return Blocks.MOSSY_COBBLESTONE.defaultBlockState();
    }

    /**
     * One draw: 0..59 gives deepslate bricks and 60..99 deepslate tiles.
     */
    private static BlockState mixedDeepslate(Random r) {
        return r.nextInt(100) < 60 ? Blocks.DEEPSLATE_BRICKS.defaultBlockState() : Blocks.DEEPSLATE_TILES.defaultBlockState();
    }

    private static void wallTorch(List<BlockPlacement> out, int x, int y, int z, Direction facing) {
        add(out, x, y, z, Blocks.WALL_TORCH.defaultBlockState().setValue(BlockStateProperties.HORIZONTAL_FACING, facing));
    }
}
