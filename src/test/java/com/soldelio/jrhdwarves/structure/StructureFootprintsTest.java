/*
 * Reserves an 11 square for "stable" in the overworld's saved data, then saves and reloads it.
 * findOverlap must still report that square by id only where a column is shared, and only in that
 * level. anyWithin must match on id and distance from the square's centre.
 */
package com.soldelio.jrhdwarves.structure;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;

import org.junit.jupiter.api.Test;

class StructureFootprintsTest {
    @Test
    void overlapSharesAColumnProximityMatchesByIdAndBothSurviveASaveAndLoad() {
        MinecraftServer server = new MinecraftServer();
        ServerLevel level = server.overworld();
        // The reserved square covers x and z 0..10.
        StructureFootprints.reserve(level, new BlockPos(0, 64, 0), 11, "stable");
        level.getDataStorage().save();
        level.getDataStorage().reload();
        // Squares sharing a column overlap; side by side they don't.
        assertEquals("stable", StructureFootprints.findOverlap(level, new BlockPos(10, 70, -10), 11));
        assertEquals("stable", StructureFootprints.findOverlap(level, new BlockPos(-10, 64, -10), 11));
        // x 11..21 only touches the reserved square's edge, so it shares no column.
        assertNull(StructureFootprints.findOverlap(level, new BlockPos(11, 64, 0), 11));
        assertNull(StructureFootprints.findOverlap(level, new BlockPos(0, 64, -11), 11));
        // Nothing was reserved in the Nether, so the same square finds nothing there.
        assertNull(StructureFootprints.findOverlap(server.getLevel(Level.NETHER), new BlockPos(0, 64, 0), 11));
        // The centre (5.5, 5.5) is 100 from the block centre 105.5.
        assertTrue(StructureFootprints.anyWithin(level, new BlockPos(105, 0, 5), 100.0, "stable"));
        assertFalse(StructureFootprints.anyWithin(level, new BlockPos(106, 0, 5), 100.0, "stable"));
        // The square is in range, but the id differs.
        assertFalse(StructureFootprints.anyWithin(level, new BlockPos(5, 64, 5), 100.0, "deed_office"));
    }
}
