/*
 * Keeps, per server level, the set of chunks ChunkEvents has already converted, packed as ChunkPos
 * longs. The set is saved in the level's data storage as a "chunks" list of compounds, each
 * holding one "chunkPos" long.
 */
package com.zensanix.flimsytorches.events;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.saveddata.SavedData;

public class FlimsyTorchChunkData extends SavedData {
    public static final String ID = "flimsy_torch_chunks";

    /**
     * Packed chunk positions; the set drops repeats.
     */
    private final Set<Long> processedChunks = new HashSet<>();

    public FlimsyTorchChunkData() {}

    public FlimsyTorchChunkData(CompoundTag tag) {
        // Only compound entries are read.
        ListTag list = tag.getList("chunks", Tag.TAG_COMPOUND);
        for (Tag t : list) {
            CompoundTag data = (CompoundTag) t;
            long chunkLong = data.getLong("chunkPos");
            processedChunks.add(chunkLong);
        }
    }

    @Override
    public CompoundTag save(CompoundTag tag, HolderLookup.Provider registries) {
        ListTag list = new ListTag();
        for (Long chunkLong : processedChunks) {
            CompoundTag data = new CompoundTag();
            data.putLong("chunkPos", chunkLong);
            list.add(data);
        }
        tag.put("chunks", list);
        return tag;
    }

    public boolean isProcessed(ChunkPos pos) {
        return processedChunks.contains(pos.toLong());
    }

    public void markProcessed(ChunkPos pos) {
        processedChunks.add(pos.toLong());
        // Marks the data as changed so the storage writes it out at the next save.
        setDirty();
    }

    public static FlimsyTorchChunkData get(Level level) {
        if (level instanceof ServerLevel serverLevel) {
            // Loads the saved set under ID or builds an empty one, and keeps it in the level's
            // storage so later calls get the same instance.
            return serverLevel.getDataStorage().computeIfAbsent(new Factory<>(FlimsyTorchChunkData::new, (tag, provider) -> new FlimsyTorchChunkData(tag), null), ID);
        }
        // Non-server levels get null, which callers must check.
        return null;
    }
}
