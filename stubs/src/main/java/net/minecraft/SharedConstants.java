// Stand-in for Minecraft's SharedConstants: the game version this host runs as.
package net.minecraft;

public final class SharedConstants {
    private static WorldVersion currentVersion;

    private SharedConstants() {}

    public static void tryDetectVersion() {
        if (currentVersion == null) currentVersion = new WorldVersion("1.21.11");
    }

    public static WorldVersion getCurrentVersion() {
        return currentVersion;
    }
}
