// Stand-in for NeoForge's FinalizeSpawnEvent: a mob spawned with a reason, before it is added; a cancelled
// spawn never happens.
package net.neoforged.neoforge.event.entity.living;

import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.ServerLevelAccessor;
import net.neoforged.neoforge.event.entity.EntityEvent;

public class FinalizeSpawnEvent extends EntityEvent {
    private final ServerLevelAccessor level;
    private final EntitySpawnReason spawnType;
    private boolean spawnCancelled;

    public FinalizeSpawnEvent(Mob mob, ServerLevelAccessor level, EntitySpawnReason spawnType) {
        super(mob);
        this.level = level;
        this.spawnType = spawnType;
    }

    public ServerLevelAccessor getLevel() {
        return level;
    }

    /**
     * The position is read from the mob on each call, whereas NeoForge's event keeps the spawn
     * coordinates it was created with.
     */
    public double getX() {
        return getEntity().getX();
    }

    public double getY() {
        return getEntity().getY();
    }

    public double getZ() {
        return getEntity().getZ();
    }

    public EntitySpawnReason getSpawnType() {
        return spawnType;
    }

    public void setSpawnCancelled(boolean cancel) {
        this.spawnCancelled = cancel;
    }

    public boolean isSpawnCancelled() {
        return spawnCancelled;
    }
}
