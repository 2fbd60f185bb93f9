package com.soldelio.jrhdwarves;

import com.soldelio.jrhdwarves.entity.ArchitectDwarfEntity;
import com.soldelio.jrhdwarves.entity.BuilderDwarfEntity;
import com.soldelio.jrhdwarves.entity.RecruiterDwarfEntity;
import com.soldelio.jrhdwarves.entity.TraderDwarfEntity;
import com.soldelio.jrhdwarves.entity.WarriorDwarfEntity;
import com.soldelio.jrhdwarves.registry.ModEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;

/** Shared test ground: flat stone floors on the stand-in host. */
public final class TestWorld {
    private TestWorld() {}

    /** Fills the square [x0, x1] x [z0, z1] at height y with stone. */
    public static void floor(Level level, int x0, int z0, int x1, int z1, int y) {
        for (int x = x0; x <= x1; x++) {
            for (int z = z0; z <= z1; z++) {
                level.setBlockAndUpdate(new BlockPos(x, y, z), Blocks.STONE.defaultBlockState());
            }
        }
    }

    /** Stone around the column (x, z), from y 1 up to the height: walls in what stands there. */
    public static void ring(Level level, int x, int z, int height) {
        for (int dx = -1; dx <= 1; dx++) {
            for (int dz = -1; dz <= 1; dz++) {
                for (int y = 1; y <= height; y++) {
                    if (dx != 0 || dz != 0) level.setBlockAndUpdate(new BlockPos(x + dx, y, z + dz), Blocks.STONE.defaultBlockState());
                }
            }
        }
    }

    /** The mod's entity types, registered once, with the attributes JrhDwarves.onAttributes gives them. */
    public static void registerEntities() {
        if (ModEntities.WARRIOR_DWARF != null) return;
        ModEntities.register();
        DefaultAttributes.put(ModEntities.WARRIOR_DWARF, WarriorDwarfEntity.createAttributes().build());
        DefaultAttributes.put(ModEntities.TRADER_DWARF, TraderDwarfEntity.createAttributes().build());
        DefaultAttributes.put(ModEntities.ARCHITECT_DWARF, ArchitectDwarfEntity.createAttributes().build());
        DefaultAttributes.put(ModEntities.ENGINEER_DWARF, ArchitectDwarfEntity.createAttributes().build());
        DefaultAttributes.put(ModEntities.RECRUITER_DWARF, RecruiterDwarfEntity.createAttributes().build());
        DefaultAttributes.put(ModEntities.BUILDER_DWARF, BuilderDwarfEntity.createAttributes().build());
    }

    /** An entity of the type standing at (x, 1, z), added to the level. */
    public static <T extends Entity> T spawn(Level level, EntityType<T> type, double x, double z) {
        T entity = type.create(level, EntitySpawnReason.COMMAND);
        entity.snapTo(x, 1, z, 0, 0);
        level.addFreshEntity(entity);
        return entity;
    }
}
