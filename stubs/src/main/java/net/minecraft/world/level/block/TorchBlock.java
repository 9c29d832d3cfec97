// Stand-in for Minecraft's TorchBlock: a standing torch needs a sturdy block below it.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.state.BlockState;

public class TorchBlock extends Block {
    protected final SimpleParticleType flameParticle;

    public TorchBlock(SimpleParticleType flameParticle, Properties properties) {
        super(properties);
        this.flameParticle = flameParticle;
    }

    @Override
    public boolean canSurvive(BlockState state, LevelReader level, BlockPos pos) {
        BlockPos below = pos.below();
        // Minecraft only needs center support below, which a fence gives; here a sturdy face is
        // needed.
        return level.getBlockState(below).isFaceSturdy(level, below, Direction.UP);
    }
}
