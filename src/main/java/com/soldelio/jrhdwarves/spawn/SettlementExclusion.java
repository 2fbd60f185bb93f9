package com.soldelio.jrhdwarves.spawn;

import com.soldelio.jrhdwarves.structure.StructureFootprints;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.level.ServerLevelAccessor;

/**
 * Refuses <em>wild</em> mobs – hostiles, and a few non-vanilla predators
 * (tiger/bear/alligator/shark) – on natural and chunk-generation spawns
 * wherever a recorded structure footprint lies within the margin of the
 * spawn position.
 */
public final class SettlementExclusion {

    private SettlementExclusion() {}

    /** Entity id paths, outside the minecraft namespace, that count as wild predators. */
    public static final Set<String> PREDATORS = Set.of("tiger", "bear", "alligator", "shark");

    /**
     * Whether this is a wild mob: hostiles by category, predators by id.
     * Peaceful mobs are not refused.
     */
    public static boolean isWild(EntityType<?> type) {
        if (type.getCategory() == MobCategory.MONSTER) return true;
        Identifier id = BuiltInRegistries.ENTITY_TYPE.getKey(type);
        // Ids in the minecraft namespace never count as predators, even when the path matches.
        return id != null && !id.getNamespace().equals("minecraft") && PREDATORS.contains(id.getPath());
    }

    /** Counters of checked and refused spawns, the refused ones also by settlement kind. */
    public static final AtomicInteger REFUSED = new AtomicInteger();
    public static final AtomicInteger ASKED = new AtomicInteger();
    public static final Map<String, AtomicInteger> REFUSED_BY_KIND =
            new ConcurrentHashMap<>();

    /** Exclusion margin, in blocks, around the spawn position. */
    public static final int MARGIN = 32;

    /**
     * True when this wild natural or chunk-generation spawn falls near a
     * settlement and should be refused; updates the counters.
     */
    public static boolean refuse(EntityType<?> type, ServerLevelAccessor level,
                                 EntitySpawnReason reason, BlockPos pos) {
        // Any other spawn reason is never refused or counted.
        if (reason != EntitySpawnReason.NATURAL && reason != EntitySpawnReason.CHUNK_GENERATION) return false;
        if (!isWild(type)) return false; // only wild mobs are refused
        ServerLevel sl = level.getLevel();
        if (sl == null) return false;
        // Chunk-generation spawns are only checked on the server thread.
        if (reason == EntitySpawnReason.CHUNK_GENERATION && !sl.getServer().isSameThread()) return false;
        // Only spawns that reach the footprint check are counted, so REFUSED never exceeds ASKED.
        ASKED.incrementAndGet();
        String kind = kindAt(sl, pos, MARGIN);
        if (kind == null) return false;
        REFUSED.incrementAndGet();
        // computeIfAbsent on the concurrent map makes simultaneous first refusals of a kind share
        // one counter.
        REFUSED_BY_KIND.computeIfAbsent(kind, k -> new AtomicInteger()).incrementAndGet();
        return true;
    }

    /**
     * The kind of settlement occupying the area around this position, or
     * {@code null}. A fortress is reported as "outpost".
     */
    public static String kindAt(ServerLevel sl, BlockPos pos, int margin) {
        // The corner sits MARGIN blocks back in x and z at the spawn's own y. With MARGIN 32 the
        // size argument is 65, the count of blocks from pos-32 to pos+32.
        String deed = StructureFootprints
                .findOverlap(sl, new BlockPos(pos.getX() - margin, pos.getY(), pos.getZ() - margin),
                        2 * margin + 1);
        if (deed == null) return null;
        // Fortress and outpost refusals are counted under the same key.
        return "fortress".equals(deed) ? "outpost" : deed;
    }
}
