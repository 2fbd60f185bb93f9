// Stand-in for Minecraft's ServerPlayer: a player on the server.
package net.minecraft.server.level;

import java.util.Set;

import net.minecraft.world.entity.Relative;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    public ServerPlayer(ServerLevel level) {
        super(level);
    }

    /**
     * Ignores the level and relative flags; Minecraft honours both.
     */
    public boolean teleportTo(ServerLevel level, double x, double y, double z, Set<Relative> relative,
                              float yRot, float xRot, boolean resetCamera) {
        snapTo(x, y, z, yRot, xRot);
        return true;
    }
}
