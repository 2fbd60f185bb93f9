/*
 * Builds a SitePlacement at one clicked block for each of the four fronts and turns the office
 * with apply. It then checks that the door and sign land where the front says, that world agrees
 * with the turned relative positions, and that the sign keeps its four lines.
 */
package com.soldelio.jrhdwarves.structure;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;

import org.junit.jupiter.api.Test;

class SitePlacementTest {
    @Test
    void officeDoorAndSignFaceEachFront() {
        BlockPos clicked = new BlockPos(100, 63, -40);
        for (Direction front : new Direction[]{Direction.NORTH, Direction.EAST, Direction.SOUTH, Direction.WEST}) {
            // The second direction stays NORTH throughout; only the front changes, with side 11.
            SitePlacement site = SitePlacement.at(clicked, Direction.NORTH, front, 11);
            List<BlockPlacement> turned = site.apply(RecruitmentOfficeGenerator.generate());
            BlockPlacement door = turned.stream().filter(p -> p.state().is(Blocks.OAK_DOOR)).findFirst().orElseThrow();
            BlockPlacement sign = turned.stream().filter(p -> p.state().is(Blocks.OAK_WALL_SIGN)).findFirst().orElseThrow();

            // The lower door, mid-wall five blocks towards the front on the base layer; the sign two up, one out.
            BlockPos doorAt = clicked.offset(5 * front.getStepX(), 2, 5 * front.getStepZ());
            assertEquals(doorAt, site.origin().offset(door.pos().getX(), door.pos().getY(), door.pos().getZ()));
            // (5, 3, -1) is the unturned sign spot; world must carry it to two above the door and
            // one out.
            assertEquals(doorAt.offset(0, 2, 0).relative(front), site.world(new BlockPos(5, 3, -1)));
            // The same relation must hold between the turned relative positions, not just between
            // world positions.
            assertEquals(door.pos().offset(0, 2, 0).relative(front), sign.pos());
            assertEquals(front, door.state().getValue(BlockStateProperties.HORIZONTAL_FACING));
            assertArrayEquals(new String[]{"", "Recruitment", "Office", ""}, sign.lines());
        }
    }
}
