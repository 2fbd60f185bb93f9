// Stand-in for Minecraft's SynchedEntityData: ids for an entity's synched values; no client reads them here.
package net.minecraft.network.syncher;

import net.minecraft.world.entity.Entity;

public class SynchedEntityData {
    private static int nextId;

    public static <T> EntityDataAccessor<T> defineId(Class<? extends Entity> owner, EntityDataSerializer<T> serializer) {
        return new EntityDataAccessor<>(nextId++);
    }

    public <T> void set(EntityDataAccessor<T> accessor, T value) {
    }

    public static class Builder {
        public <T> Builder define(EntityDataAccessor<T> accessor, T value) {
            return this;
        }

        public SynchedEntityData build() {
            return new SynchedEntityData();
        }
    }
}
