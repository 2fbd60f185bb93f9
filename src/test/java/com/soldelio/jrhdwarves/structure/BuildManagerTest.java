/*
 * Drives BuildManager with the recruitment office. start queues the office's placements in a level
 * with a speed and a completion callback. Each tick on a server places the next batch bottom-up,
 * and flushAll places whatever is left. The completions counter is raised only by that callback.
 */
package com.soldelio.jrhdwarves.structure;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.entity.SignBlockEntity;

import org.junit.jupiter.api.Test;

class BuildManagerTest {
    private static final BlockPos ORIGIN = new BlockPos(0, 64, 0);
    private static final BlockPos TORCH = ORIGIN.offset(5, 8, 5);
    private final MinecraftServer server = new MinecraftServer();
    private final ServerLevel level = server.overworld();
    private final List<BlockPlacement> office = RecruitmentOfficeGenerator.generate();
    private int completions;

    private void start(ServerLevel in, double speed) {
        // 11 and 8 are the office's square side and top layer, the same values GeneratorsTest
        // checks it against.
        BuildManager.start(in, ORIGIN, 11, 8, office, speed, () -> completions++);
    }

    @Test
    void buildRisesOverTicksAtItsSpeedAndCompletesOnce() {
        start(level, 1.5);
        int ticks = 0;
        // ticks rises after each tick, so it ends as the count of ticks up to and including the
        // finishing one.
        for (; completions == 0; ticks++) {
            // Bottom-up: the roof torch comes last.
            assertTrue(level.getBlockState(TORCH).isAir());
            BuildManager.tick(server);
        }
        // One more tick after completion must not fire the callback a second time.
        BuildManager.tick(server);
        assertEquals(1, completions);
        // 32 placements a tick at speed 1.0, so 48 at 1.5.
        assertEquals((office.size() + 47) / 48, ticks);
        for (BlockPlacement p : office) {
            assertEquals(p.state(), level.getBlockState(ORIGIN.offset(p.pos().getX(), p.pos().getY(), p.pos().getZ())));
        }
    }

    @Test
    void flushFinishesAHalfDoneBuildAndBuildsOfGoneLevelsAreDropped() {
        start(level, 1.0);
        // At speed 1.0 this single tick places only the first 32, which leaves flushAll a
        // half-done build.
        BuildManager.tick(server);
        BuildManager.flushAll(server);
        assertEquals(1, completions);
        SignBlockEntity sign = (SignBlockEntity) level.getBlockEntity(ORIGIN.offset(5, 3, -1));
        assertEquals("Recruitment", sign.getFrontText().getMessage(1, false).getString());

        // A build in a level not on the ticking server is dropped for good.
        MinecraftServer other = new MinecraftServer();
        start(other.overworld(), 1.0);
        // Ticking server drops the build queued in other's level, so flushAll(other) has nothing
        // to place or complete.
        BuildManager.tick(server);
        BuildManager.flushAll(other);
        assertEquals(1, completions);
        assertTrue(other.overworld().getBlockState(TORCH).isAir());
    }
}
