// Stand-in for Minecraft's CompoundTag: named values; a missing or mistyped key reads as 0, "" or empty.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;

public class CompoundTag implements Tag {
    private final Map<String, Object> values = new HashMap<>();

    @Override
    public int getId() {
        return TAG_COMPOUND;
    }

    public void put(String key, Tag tag) { values.put(key, tag); }
    public void putInt(String key, int value) { values.put(key, value); }
    public void putLong(String key, long value) { values.put(key, value); }
    public void putString(String key, String value) { values.put(key, value); }

    public boolean contains(String key) {
        return values.containsKey(key);
    }

    public int getInt(String key) {
        return values.get(key) instanceof Integer i ? i : 0;
    }

    public long getLong(String key) {
        return values.get(key) instanceof Long l ? l : 0L;
    }

    public String getString(String key) {
        return values.get(key) instanceof String s ? s : "";
    }

    public CompoundTag getCompound(String key) {
        return values.get(key) instanceof CompoundTag c ? c : new CompoundTag();
    }

    /** The list under the key when its entries have the given type id, else an empty list. */
    public ListTag getList(String key, int type) {
        return values.get(key) instanceof ListTag l && (l.isEmpty() || l.get(0).getId() == type) ? l : new ListTag();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CompoundTag c && c.values.equals(values);
    }

    @Override
    public int hashCode() {
        return values.hashCode();
    }
}
