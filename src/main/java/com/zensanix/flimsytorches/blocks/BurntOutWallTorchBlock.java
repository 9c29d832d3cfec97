package com.zensanix.flimsytorches.blocks;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.WallTorchBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

/**
 * A wall torch that doesnt spawn smoke or flame particles; the wall twin of BurntOutTorchBlock.
 */
public class BurntOutWallTorchBlock extends WallTorchBlock {

    public BurntOutWallTorchBlock(SimpleParticleType smokeParticle, BlockBehaviour.Properties props) {
        super(smokeParticle, props);
    }

    /**
     * Left empty so the block shows no flame or smoke.
     */
    @Override
    public void animateTick(BlockState state, Level level, BlockPos pos, RandomSource rand) {}
}
