// Stand-in for Minecraft's DifficultyInstance: the local difficulty handed to spawns (nothing here reads it).
package net.minecraft.world;

public class DifficultyInstance {
}
