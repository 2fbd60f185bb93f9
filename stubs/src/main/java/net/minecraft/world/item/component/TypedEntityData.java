// Stand-in for Minecraft's TypedEntityData: an entity type with the saved data to load into what it spawns.
package net.minecraft.world.item.component;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.storage.ValueInput;

public record TypedEntityData<T>(T type, CompoundTag tag) {
    public static <T> TypedEntityData<T> of(T type, CompoundTag tag) {
        return new TypedEntityData<>(type, tag);
    }

    public void loadInto(Entity entity) {
        entity.load(new ValueInput(tag));
    }
}
