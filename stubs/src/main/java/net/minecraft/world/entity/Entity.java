// Stand-in for Minecraft's Entity: a level and the block it stands in.
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.util.Mth;
import net.minecraft.world.level.Level;

public class Entity {
    private final Level level;
    private BlockPos position = new BlockPos(0, 0, 0);

    public Entity(Level level) {
        this.level = level;
    }

    public Level level() {
        return level;
    }

    public BlockPos blockPosition() {
        return position;
    }

    public void setPos(double x, double y, double z) {
        // Only the floored block is kept; Minecraft also keeps exact coordinates.
        position = new BlockPos(Mth.floor(x), Mth.floor(y), Mth.floor(z));
    }

    public void tick() {
    }
}
