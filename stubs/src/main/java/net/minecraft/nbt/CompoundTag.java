// Stand-in for Minecraft's CompoundTag: named values of saved data.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;

public class CompoundTag {
    private final Map<String, Object> values = new HashMap<>();

    public void putString(String key, String value) {
        values.put(key, value);
    }

    public void putInt(String key, int value) {
        values.put(key, value);
    }

    public void putLong(String key, long value) {
        values.put(key, value);
    }

    public void putBoolean(String key, boolean value) {
        values.put(key, value);
    }

    public String getStringOr(String key, String fallback) {
        return values.get(key) instanceof String v ? v : fallback;
    }

    public int getIntOr(String key, int fallback) {
        return values.get(key) instanceof Integer v ? v : fallback;
    }

    public long getLongOr(String key, long fallback) {
        return values.get(key) instanceof Long v ? v : fallback;
    }

    public boolean getBooleanOr(String key, boolean fallback) {
        return values.get(key) instanceof Boolean v ? v : fallback;
    }
}
