// Stand-in for Minecraft's ServerLevel: the server side of a level, with its saved data and entity ticks.
package net.minecraft.server.level;

import java.util.Map;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.DimensionDataStorage;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.tick.EntityTickEvent;

public class ServerLevel extends Level {
    private final DimensionDataStorage dataStorage;

    /** A level whose saved data is read from, and saved into, the given tags by id. */
    public ServerLevel(long seed, Map<String, CompoundTag> savedData) {
        super(false, seed);
        this.dataStorage = new DimensionDataStorage(savedData);
    }

    public DimensionDataStorage getDataStorage() {
        return dataStorage;
    }

    public void tickEntity(Entity entity) {
        NeoForge.EVENT_BUS.post(new EntityTickEvent.Post(entity));
        entity.tick();
    }
}
