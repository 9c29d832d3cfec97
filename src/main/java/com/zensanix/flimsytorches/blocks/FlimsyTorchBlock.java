/*
 * Floor torch that burns down through stages. Each stage is its own block, with LEVEL fixed by the
 * constructor. Random ticks raise AGE in the block state until it reaches the stage's configured
 * burn age. At that point the next stage's block is swapped in, and the last step to burnt out
 * plays an extinguish sound. On the client, the flame and smoke height follows LEVEL.
 */
package com.zensanix.flimsytorches.blocks;

import com.zensanix.flimsytorches.config.ConfigWriter;
import com.zensanix.flimsytorches.setup.ModBlocks;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.TorchBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

public class FlimsyTorchBlock extends TorchBlock {

    /**
     * level becomes the default LEVEL, so each registered stage block carries its own level from 0
     * to 3.
     */
    public FlimsyTorchBlock(SimpleParticleType pParticleOptions, BlockBehaviour.Properties pProperties, int level) {
        super(pParticleOptions, pProperties);
        registerDefaultState(defaultBlockState()
                .setValue(AGE, 0)
                .setValue(LEVEL, level)
        );
    }

    /**
     * Burn progress is held in state properties, so it is saved with the block and needs no block
     * entity.
     */
    public static final IntegerProperty AGE = IntegerProperty.create("age", 0, 15);

    public static final IntegerProperty LEVEL = IntegerProperty.create("level", 0, 3);

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> pBuilder) {
        super.createBlockStateDefinition(pBuilder);

        pBuilder.add(AGE, LEVEL);
    }

    @Override
    public void randomTick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        int age = state.getValue(AGE);
        int torchLevel = state.getValue(LEVEL);
        int maxAge = 0;
        BlockState nextState = null;
        // The stage chain is 3 fresh to used, 2 used to smoldering, and 1 smoldering to burnt out.
        // LEVEL 0 never ages.
        switch (torchLevel) {
            case 3 -> {
                maxAge = ConfigWriter.FLIMSY_BURN_AGE.get();
                nextState = ModBlocks.USED_TORCH.get().defaultBlockState();
            }
            case 2 -> {
                maxAge = ConfigWriter.USED_BURN_AGE.get();
                nextState = ModBlocks.SMOLDERING_TORCH.get().defaultBlockState();
            }
            case 1 -> {
                maxAge = ConfigWriter.SMOLDERING_BURN_AGE.get();
                nextState = ModBlocks.BURNT_OUT_TORCH.get().defaultBlockState();
            }
            default -> {return;}
        }
        // A configured burn age of 0 stops this stage from aging.
        if(maxAge == 0) {return;}

        // With a burn age of 5, ticks raise AGE from 0 to 5, and the sixth tick, at AGE 5, swaps
        // in the next block. That block starts from its default AGE of 0.
        if(age >= maxAge) {
            level.setBlock(pos, nextState, Block.UPDATE_ALL);
            // Only the step from smoldering to burnt out makes a sound.
            if (torchLevel == 1) {
                level.playSound(null, pos, SoundEvents.FIRE_EXTINGUISH, SoundSource.BLOCKS, 1.0F, 1.0F);
            }
        }
        else {
            // UPDATE_NONE sends nothing to clients, so the age counter stays on the server.
            level.setBlock(pos, state
                    .setValue(AGE, age + 1)
                    .setValue(LEVEL, torchLevel),
                    Block.UPDATE_NONE
            );
        }
    }

    @Override
    @OnlyIn(Dist.CLIENT)
    public void animateTick(BlockState state, Level level, BlockPos pos, RandomSource rand) {
        double offsetY = 0.0D;
        int torchLevel = state.getValue(LEVEL);
        // Particles sit lower as the torch burns down; the default case puts level 0 at full
        // height.
        switch(torchLevel) {
            case 3 -> offsetY = 0.7D; // start, biggest flame
            case 2 -> offsetY = 0.575D; // used
            case 1 -> offsetY = 0.45D; // smoldering
            default -> offsetY = 0.7D;
        }
        double x = pos.getX() + 0.5D;
        double y = pos.getY() + offsetY;
        double z = pos.getZ() + 0.5D;
        level.addParticle(ParticleTypes.SMOKE, x, y, z, 0.0D, 0.0D, 0.0D);
        // flameParticle is the particle type passed to the constructor and kept by TorchBlock.
        level.addParticle(this.flameParticle, x, y, z, 0.0D, 0.0D, 0.0D);
    }
}
