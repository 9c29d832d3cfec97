// Stand-in for Minecraft's Level: block states in chunks, block updates, and a record of the sounds, particles and drops it was given.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.util.profiling.ProfilerFiller;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.LevelChunk;

public class Level implements LevelAccessor {
    public record Sound(BlockPos pos, SoundEvent sound) {}
    public record Particle(ParticleOptions type, double x, double y, double z) {}

    public final List<Sound> sounds = new ArrayList<>();
    public final List<Particle> particles = new ArrayList<>();
    public final List<ItemStack> drops = new ArrayList<>();
    private final boolean clientSide;
    private final RandomSource random;
    private final ProfilerFiller profiler = new ProfilerFiller();
    private final Map<ChunkPos, LevelChunk> chunks = new HashMap<>();

    public Level(boolean clientSide, long seed) {
        this.clientSide = clientSide;
        this.random = RandomSource.create(seed);
    }

    public boolean isClientSide() {
        return clientSide;
    }

    public RandomSource getRandom() {
        return random;
    }

    public ProfilerFiller getProfiler() {
        return profiler;
    }

    public LevelChunk getChunk(int chunkX, int chunkZ) {
        return chunks.computeIfAbsent(new ChunkPos(chunkX, chunkZ), pos -> new LevelChunk(this, pos));
    }

    private LevelChunk getChunkAt(BlockPos pos) {
        return getChunk(pos.getX() >> 4, pos.getZ() >> 4);
    }

    @Override
    public BlockState getBlockState(BlockPos pos) {
        return getChunkAt(pos).getBlockState(pos);
    }

    @Override
    public BlockEntity getBlockEntity(BlockPos pos) {
        return getChunkAt(pos).getBlockEntity(pos);
    }

    /** On the server the old block's onRemove runs first; afterwards the six neighbours answer updateShape. */
    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        // flags is ignored in this stub, unlike Minecraft, where it decides whether neighbours and
        // clients are updated; here all six neighbours always get updateShape.
        BlockState old = getBlockState(pos);
        if (old.equals(state)) return false;
        if (!clientSide) old.getBlock().onRemove(old, this, pos, state, false);
        getChunkAt(pos).setBlockState(pos, state, false);
        for (Direction direction : Direction.values()) {
            BlockPos neighbourPos = pos.relative(direction);
            BlockState neighbour = getBlockState(neighbourPos);
            BlockState updated = neighbour.updateShape(direction.getOpposite(), state, this, neighbourPos, pos);
            if (!updated.equals(neighbour)) setBlock(neighbourPos, updated, flags);
        }
        return true;
    }

    public boolean setBlockAndUpdate(BlockPos pos, BlockState state) {
        return setBlock(pos, state, 3);
    }

    /**
     * Only position and sound are recorded; nothing is sent or played, unlike Minecraft.
     */
    public void playSound(Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        sounds.add(new Sound(pos, sound));
    }

    public void addParticle(ParticleOptions particle, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
        particles.add(new Particle(particle, x, y, z));
    }
}
