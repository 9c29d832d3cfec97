// Stand-in for Minecraft's LevelChunkSection: 16x16x16 block states, air where unset.
package net.minecraft.world.level.chunk;

import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Stores states in a plain array, without the locking or ticking-block counts of Minecraft's
 * section.
 */
public class LevelChunkSection {
    private final BlockState[] states = new BlockState[4096];
    private int nonAirCount;

    public BlockState getBlockState(int x, int y, int z) {
        BlockState state = states[(y << 8) | (z << 4) | x];
        return state == null ? Blocks.AIR.defaultBlockState() : state;
    }

    public BlockState setBlockState(int x, int y, int z, BlockState state) {
        BlockState old = getBlockState(x, y, z);
        states[(y << 8) | (z << 4) | x] = state;
        if (old.isAir() != state.isAir()) nonAirCount += state.isAir() ? -1 : 1;
        return old;
    }

    public boolean hasOnlyAir() {
        return nonAirCount == 0;
    }
}
