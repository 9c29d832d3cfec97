// Stand-in for Minecraft's Villager: a mob with a brain and a sleeping flag.
package net.minecraft.world.entity.npc;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.Brain;
import net.minecraft.world.level.Level;

public class Villager extends Mob {
    private final Brain brain = new Brain();
    private boolean sleeping;

    public Villager(Level level) {
        super(level);
    }

    public Brain getBrain() {
        return brain;
    }

    public void startSleeping(BlockPos bedPos) {
        sleeping = true;
    }

    public boolean isSleeping() {
        return sleeping;
    }
}
