/*
 * Checks PlacementRules on a fresh overworld floored at y 63 across x and z -40..40. validate
 * takes an origin, a square side and a top height, and returns null when the site is fit or a
 * FAIL_ constant otherwise. evict pushes mobs and players out of the square onto the surface.
 */
package com.soldelio.jrhdwarves.structure;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.soldelio.jrhdwarves.TestWorld;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class PlacementRulesTest {
    private static final BlockPos ORIGIN = new BlockPos(0, 64, 0);
    private ServerLevel level;

    @BeforeEach
    void flatGround() {
        level = new MinecraftServer().overworld();
        TestWorld.floor(level, -40, -40, 40, 40, 63);
    }

    @Test
    void grassAndFlowersPassWaterOrASolidUpToTheTopObstructsAndOneWeakColumnIsNotFlat() {
        level.setBlockAndUpdate(new BlockPos(2, 64, 2), Blocks.SHORT_GRASS.defaultBlockState());
        level.setBlockAndUpdate(new BlockPos(3, 64, 3), Blocks.POPPY.defaultBlockState());
        // Short grass and a poppy inside the 9 square at y 64 do not block the site.
        assertNull(PlacementRules.validate(level, ORIGIN, 9, 14));
        // Columns are scanned x, then z: each block below lies in a column scanned before the last one's.
        level.setBlockAndUpdate(new BlockPos(8, 64, 8), Blocks.WATER.defaultBlockState());
        assertEquals(PlacementRules.FAIL_OBSTRUCTED, PlacementRules.validate(level, ORIGIN, 9, 14));
        // The slab replaces floor at y 63, one below the origin, so flatness is judged on the
        // layer beneath the square.
        level.setBlockAndUpdate(new BlockPos(4, 63, 8), Blocks.OAK_SLAB.defaultBlockState());
        assertEquals(PlacementRules.FAIL_NOT_FLAT, PlacementRules.validate(level, ORIGIN, 9, 14));
        // The top layer checked is origin y + topY.
        level.setBlockAndUpdate(new BlockPos(1, 64 + 14, 1), Blocks.STONE.defaultBlockState());
        assertEquals(PlacementRules.FAIL_OBSTRUCTED, PlacementRules.validate(level, ORIGIN, 9, 14));
    }

    @Test
    void evictMovesAlongTheFurtherAxisToTheSurface() {
        // A pillar where the zombie lands: the surface there is its top.
        level.setBlockAndUpdate(new BlockPos(4, 64, 15), Blocks.STONE.defaultBlockState());
        // The zombie is at dx 0 and dz 4 from the centre, so z is the further axis and it goes to
        // 4.5 + 10.5 = 15.0 with x kept. The pillar on the floor puts the surface at y 65.
        Zombie zombie = TestWorld.spawn(level, EntityTypes.ZOMBIE, 4.5, 8.5);
        zombie.setPos(4.5, 64, 8.5);
        ServerPlayer player = new ServerPlayer(level);
        // The player is at dx -3.5 and dz 0.5, so it moves along x to 4.5 - 10.5 = -6.0. On bare
        // floor the surface there is y 64.
        player.snapTo(1.0, 64, 5.0, 37f, 12f);
        level.addFreshEntity(player);

        PlacementRules.evict(level, ORIGIN, 9, 14);

        // Centre 4.5, eviction distance 4.5 + 6 = 10.5 out from it.
        assertEquals(List.of(4.5, 65.0, 15.0), List.of(zombie.getX(), zombie.getY(), zombie.getZ()));
        assertEquals(List.of(-6.0, 64.0, 5.0), List.of(player.getX(), player.getY(), player.getZ()));
        // Eviction moves the player but keeps its yaw and pitch.
        assertEquals(List.of(37f, 12f), List.of(player.getYRot(), player.getXRot()));
    }
}
