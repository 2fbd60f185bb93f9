/*
 * Reserves one fortress footprint and asks SettlementExclusion.refuse about spawns near it and
 * farther away. The cases vary entity type, spawn reason, distance and calling thread, and only
 * natural or chunk-generation zombie spawns on the test thread within range are refused. The
 * static counters are read afterward, so they must be fresh when the test starts.
 */
package com.soldelio.jrhdwarves.spawn;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.soldelio.jrhdwarves.structure.StructureFootprints;

import java.util.concurrent.CompletableFuture;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityTypes;

import org.junit.jupiter.api.Test;

class SettlementExclusionTest {
    @Test
    void wildNaturalSpawnsNearAFootprintAreRefusedAndCounted() {
        ServerLevel level = new MinecraftServer().overworld();
        // A footprint around (0, 64, 0) with 11 has its east edge at x 10, from which the
        // distances below are measured.
        StructureFootprints.reserve(level, new BlockPos(0, 64, 0), 11, "fortress");
        // 32 blocks past the footprint's east edge, x 10, and 33.
        BlockPos near = new BlockPos(42, 64, 5);
        assertTrue(SettlementExclusion.refuse(EntityTypes.ZOMBIE, level, EntitySpawnReason.NATURAL, near));
        // A cow at the same spot passes, and so does a zombie from a spawn egg, so only wild
        // monster spawns are refused.
        assertFalse(SettlementExclusion.refuse(EntityTypes.COW, level, EntitySpawnReason.NATURAL, near));
        assertFalse(SettlementExclusion.refuse(EntityTypes.ZOMBIE, level, EntitySpawnReason.SPAWN_EGG, near));
        // At x 43 the spawn is 33 blocks from the edge and is allowed.
        assertFalse(SettlementExclusion.refuse(EntityTypes.ZOMBIE, level, EntitySpawnReason.NATURAL, new BlockPos(43, 64, 5)));
        // Chunk generation is checked on the server thread only.
        assertTrue(SettlementExclusion.refuse(EntityTypes.ZOMBIE, level, EntitySpawnReason.CHUNK_GENERATION, near));
        assertFalse(CompletableFuture.supplyAsync(() -> SettlementExclusion.refuse(
                EntityTypes.ZOMBIE, level, EntitySpawnReason.CHUNK_GENERATION, near)).join());
        // Fresh counters (a JVM per test class); a fortress counts as an outpost.
        assertEquals(2, SettlementExclusion.REFUSED_BY_KIND.get("outpost").get());
        assertEquals(3, SettlementExclusion.ASKED.get());
    }
}
