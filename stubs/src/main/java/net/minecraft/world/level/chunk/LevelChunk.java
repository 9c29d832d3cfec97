// Stand-in for Minecraft's LevelChunk: 24 sections from y = -64, null until written, and the chunk's block entities.
package net.minecraft.world.level.chunk;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Sections span y -64 to 319 whatever the level, unlike Minecraft, which takes the range from the
 * level.
 */
public class LevelChunk {
    private final Level level;
    private final ChunkPos pos;
    private final LevelChunkSection[] sections = new LevelChunkSection[24];
    private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();

    public LevelChunk(Level level, ChunkPos pos) {
        this.level = level;
        this.pos = pos;
    }

    public Level getLevel() {
        return level;
    }

    public ChunkPos getPos() {
        return pos;
    }

    public LevelChunkSection[] getSections() {
        return sections;
    }

    public int getMinBuildHeight() {
        return -64;
    }

    private int sectionIndex(BlockPos pos) {
        return (pos.getY() - getMinBuildHeight()) >> 4;
    }

    public BlockState getBlockState(BlockPos pos) {
        int index = sectionIndex(pos);
        LevelChunkSection section = index >= 0 && index < sections.length ? sections[index] : null;
        return section == null ? Blocks.AIR.defaultBlockState() : section.getBlockState(pos.getX() & 15, pos.getY() & 15, pos.getZ() & 15);
    }

    public BlockEntity getBlockEntity(BlockPos pos) {
        return blockEntities.get(pos);
    }

    /** Writes the section directly; drops the block entity when the block changes and creates one for an EntityBlock that has none. */
    public BlockState setBlockState(BlockPos pos, BlockState state, boolean isMoving) {
        int index = sectionIndex(pos);
        if (index < 0 || index >= sections.length) return null;
        if (sections[index] == null) sections[index] = new LevelChunkSection();
        // Unlike Minecraft, isMoving is ignored, no place or remove hooks run, and an unchanged
        // state returns itself rather than null.
        BlockState old = sections[index].setBlockState(pos.getX() & 15, pos.getY() & 15, pos.getZ() & 15, state);
        if (!old.is(state.getBlock())) blockEntities.remove(pos);
        if (state.getBlock() instanceof EntityBlock entityBlock && !blockEntities.containsKey(pos)) {
            BlockEntity blockEntity = entityBlock.newBlockEntity(pos, state);
            blockEntity.setLevel(level);
            blockEntities.put(pos, blockEntity);
        }
        return old;
    }
}
