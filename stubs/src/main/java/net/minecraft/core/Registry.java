// Stand-in for Minecraft's Registry: maps ids to values and back.
package net.minecraft.core;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public class Registry<T> {
    private final ResourceKey<? extends Registry<T>> key;
    private final Map<Identifier, T> byId = new LinkedHashMap<>();
    private final Map<T, Identifier> idOf = new LinkedHashMap<>();

    public Registry(ResourceKey<? extends Registry<T>> key) {
        this.key = key;
    }

    public ResourceKey<? extends Registry<T>> key() {
        return key;
    }

    public static <V, T extends V> T register(Registry<V> registry, ResourceKey<V> key, T value) {
        return register(registry, key.identifier(), value);
    }

    public static <V, T extends V> T register(Registry<V> registry, Identifier id, T value) {
        // A duplicate value is not rejected here, unlike Minecraft; its id is repointed.
        if (registry.byId.containsKey(id)) throw new IllegalStateException("Duplicate id " + id + " in " + registry.key);
        registry.byId.put(id, value);
        registry.idOf.put(value, id);
        return value;
    }

    public Identifier getKey(T value) {
        return idOf.get(value);
    }

    public T getValue(Identifier id) {
        return byId.get(id);
    }

    public Collection<T> values() {
        return byId.values();
    }

    public int size() {
        return byId.size();
    }
}
