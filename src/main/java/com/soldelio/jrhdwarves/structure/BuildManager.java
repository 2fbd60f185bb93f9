package com.soldelio.jrhdwarves.structure;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;

/**
 * Raises queued structures a few placements per server tick, in list order (the generators sort
 * bottom-up), and runs each build's completion once its list is used up.
 */
public final class BuildManager {
    /** Placements per tick at speed 1.0. */
    private static final int BASE_PER_TICK = 32;

    private static final class Build {
        final ServerLevel level;
        final BlockPos origin;
        final List<BlockPlacement> placements;
        final int perTick;
        final Runnable onComplete;
        int next;

        Build(ServerLevel level, BlockPos origin, List<BlockPlacement> placements, int perTick, Runnable onComplete) {
            this.level = level;
            this.origin = origin;
            this.placements = placements;
            this.perTick = perTick;
            this.onComplete = onComplete;
        }
    }

    private static final List<Build> PENDING = new ArrayList<>();

    private BuildManager() {}

    /** Queues a build. size and topY describe the site; the pump needs only the list. */
    public static void start(ServerLevel level, BlockPos origin, int size, int topY,
                             List<BlockPlacement> placements, double speed, Runnable onComplete) {
        int perTick = Math.max(1, (int) Math.round(BASE_PER_TICK * speed));
        PENDING.add(new Build(level, origin, placements, perTick, onComplete));
    }

    public static void tick(MinecraftServer server) {
        pump(server, false);
    }

    /** Places what remains of every build at once, as the server stops. */
    public static void flushAll(MinecraftServer server) {
        pump(server, true);
    }

    private static void pump(MinecraftServer server, boolean whole) {
        List<ServerLevel> levels = new ArrayList<>();
        server.getAllLevels().forEach(levels::add);
        // A copy, since a completion may start another build.
        for (Build b : List.copyOf(PENDING)) {
            // A level no longer on the server cannot take its blocks.
            if (!levels.contains(b.level)) {
                PENDING.remove(b);
                continue;
            }
            int end = whole ? b.placements.size() : Math.min(b.placements.size(), b.next + b.perTick);
            OutpostGenerator.placeAll(b.level, b.origin, b.placements.subList(b.next, end));
            b.next = end;
            if (end == b.placements.size()) {
                // Dropped before the completion runs, so it runs once.
                PENDING.remove(b);
                b.onComplete.run();
            }
        }
    }
}
