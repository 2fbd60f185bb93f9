package com.soldelio.jrhdwarves.economy;

import com.soldelio.jrhdwarves.structure.BlockPlacement;
import com.soldelio.jrhdwarves.structure.SitePlacement;

import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.Supplier;

import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;

/**
 * One kind of structure deed: its footprint, the blueprint it raises, the dwarves it staffs once
 * built, and what the player is told then.
 *
 * @param localFront the side the blueprint's door is authored on
 * @param roster     spawns the structure's dwarves when the build completes
 */
public record DeedType(String id, String displayName, int size, int topY, Direction localFront,
                       Supplier<List<BlockPlacement>> blueprint,
                       BiConsumer<ServerLevel, SitePlacement> roster, String completionMessage) {

    /** A fresh copy of the blueprint, in the generator's placement order. */
    public List<BlockPlacement> generate() {
        return blueprint.get();
    }
}
