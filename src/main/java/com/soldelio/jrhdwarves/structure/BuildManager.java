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

    /** A queued build; left holds the placements still to set. */
    private record Build(ServerLevel level, BlockPos origin, List<BlockPlacement> left, int perTick, Runnable onComplete) {}

    private static final List<Build> PENDING = new ArrayList<>();

    private BuildManager() {}

    /** Queues a build. size and topY describe the site; the pump needs only the list. */
    public static void start(ServerLevel level, BlockPos origin, int size, int topY,
                             List<BlockPlacement> placements, double speed, Runnable onComplete) {
        int perTick = Math.max(1, (int) Math.round(BASE_PER_TICK * speed));
        PENDING.add(new Build(level, origin, new ArrayList<>(placements), perTick, onComplete));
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
            List<BlockPlacement> batch = b.left.subList(0, whole ? b.left.size() : Math.min(b.left.size(), b.perTick));
            OutpostGenerator.placeAll(b.level, b.origin, batch);
            batch.clear();
            if (b.left.isEmpty()) {
                // Dropped before the completion runs, so it runs once.
                PENDING.remove(b);
                b.onComplete.run();
            }
        }
    }
}
