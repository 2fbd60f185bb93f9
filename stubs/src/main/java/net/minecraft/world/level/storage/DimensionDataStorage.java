// Stand-in for Minecraft's DimensionDataStorage: a level's saved data by name; what is saved is kept as tags in memory.
package net.minecraft.world.level.storage;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.saveddata.SavedData;

public class DimensionDataStorage {
    private final Map<String, SavedData> loaded = new HashMap<>();
    private final Map<String, CompoundTag> saved = new HashMap<>();

    @SuppressWarnings("unchecked")
    public <T extends SavedData> T computeIfAbsent(SavedData.Factory<T> factory, String name) {
        return (T) loaded.computeIfAbsent(name, n -> saved.containsKey(n)
                ? factory.deserializer().apply(saved.get(n))
                : factory.constructor().get());
    }

    public void save() {
        loaded.forEach((name, data) -> {
            if (data.isDirty()) {
                saved.put(name, data.save(new CompoundTag()));
                data.setDirty(false);
            }
        });
    }

    // Host: forgets the loaded data, as a restart does, so it is read back from what was saved.
    public void reload() {
        loaded.clear();
    }
}
