// Stand-in for Minecraft's DimensionDataStorage: one saved-data instance per id, read from and saved into tags.
package net.minecraft.world.level.storage;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.saveddata.SavedData;

/**
 * Keeps saved tags in the given map, where Minecraft reads and writes files in the world's data
 * folder.
 */
public class DimensionDataStorage {
    private final Map<String, SavedData> cache = new HashMap<>();
    private final Map<String, CompoundTag> savedTags;
    private final HolderLookup.Provider registries = new HolderLookup.Provider();

    public DimensionDataStorage(Map<String, CompoundTag> savedTags) {
        this.savedTags = savedTags;
    }

    @SuppressWarnings("unchecked")
    public <T extends SavedData> T computeIfAbsent(SavedData.Factory<T> factory, String id) {
        return (T) cache.computeIfAbsent(id, key -> savedTags.containsKey(key)
                ? factory.deserializer().apply(savedTags.get(key), registries)
                : factory.constructor().get());
    }

    public void save() {
        cache.forEach((id, data) -> {
            if (data.isDirty()) {
                savedTags.put(id, data.save(new CompoundTag(), registries));
                data.setDirty(false);
            }
        });
    }
}
