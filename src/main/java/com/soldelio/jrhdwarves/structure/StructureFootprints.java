package com.soldelio.jrhdwarves.structure;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.saveddata.SavedData;

/**
 * The footprints reserved by dwarven structures in one level, kept in the level's saved data so
 * overlap and settlement checks still see them after a restart.
 */
public final class StructureFootprints extends SavedData {
    private static final String NAME = "jrhdwarves_footprints";
    private static final SavedData.Factory<StructureFootprints> FACTORY =
            new SavedData.Factory<>(StructureFootprints::new, StructureFootprints::load);

    private record Footprint(BlockPos corner, int size, String id) {}

    private final List<Footprint> footprints = new ArrayList<>();

    private static StructureFootprints of(ServerLevel level) {
        return level.getDataStorage().computeIfAbsent(FACTORY, NAME);
    }

    /**
     * The id of a reserved footprint whose square overlaps the one at corner in x and z, else null.
     * A square of size n covers the n blocks from its corner on, so squares side by side don't overlap.
     */
    public static String findOverlap(ServerLevel level, BlockPos corner, int size) {
        for (Footprint f : of(level).footprints) {
            if (corner.getX() < f.corner.getX() + f.size && f.corner.getX() < corner.getX() + size
                    && corner.getZ() < f.corner.getZ() + f.size && f.corner.getZ() < corner.getZ() + size) {
                return f.id;
            }
        }
        return null;
    }

    public static void reserve(ServerLevel level, BlockPos origin, int size, String id) {
        StructureFootprints data = of(level);
        data.footprints.add(new Footprint(origin, size, id));
        // Unmarked data is not written on save.
        data.setDirty();
    }

    /** Whether a footprint of this id has its centre within range of pos, horizontally. */
    public static boolean anyWithin(ServerLevel level, BlockPos pos, double range, String id) {
        for (Footprint f : of(level).footprints) {
            double dx = f.corner.getX() + f.size / 2.0 - (pos.getX() + 0.5);
            double dz = f.corner.getZ() + f.size / 2.0 - (pos.getZ() + 0.5);
            if (f.id.equals(id) && dx * dx + dz * dz <= range * range) return true;
        }
        return false;
    }

    @Override
    public CompoundTag save(CompoundTag tag) {
        tag.putInt("Count", footprints.size());
        for (int i = 0; i < footprints.size(); i++) {
            Footprint f = footprints.get(i);
            tag.putLong("Corner" + i, f.corner.asLong());
            tag.putInt("Size" + i, f.size);
            tag.putString("Id" + i, f.id);
        }
        return tag;
    }

    private static StructureFootprints load(CompoundTag tag) {
        StructureFootprints data = new StructureFootprints();
        for (int i = 0; i < tag.getIntOr("Count", 0); i++) {
            data.footprints.add(new Footprint(BlockPos.of(tag.getLongOr("Corner" + i, 0L)),
                    tag.getIntOr("Size" + i, 0), tag.getStringOr("Id" + i, "")));
        }
        return data;
    }
}
