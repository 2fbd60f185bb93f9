// Stand-in for Minecraft's EntitySpawnReason.
package net.minecraft.world.entity;

public enum EntitySpawnReason {
    NATURAL, CHUNK_GENERATION, MOB_SUMMONED, COMMAND, SPAWN_EGG, LOAD
}
