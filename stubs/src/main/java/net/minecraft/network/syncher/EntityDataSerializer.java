// Stand-in for Minecraft's EntityDataSerializer: how a synched value type is sent (nothing is sent here).
package net.minecraft.network.syncher;

public interface EntityDataSerializer<T> {
}
