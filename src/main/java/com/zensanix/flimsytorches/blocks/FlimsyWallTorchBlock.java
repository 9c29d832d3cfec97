/*
 * Turns a wall torch into a staged, aging block: AGE counts random ticks and LEVEL selects the
 * stage, and both live in the block state. randomTick compares AGE with the stage's configured
 * threshold from ConfigWriter. When the threshold is reached it swaps in the next wall torch
 * block, keeping FACING: level 3 becomes the used torch, 2 the smoldering torch and 1 the burnt
 * out torch. animateTick draws smoke and flame at a height that depends on LEVEL.
 * getStateForPlacement starts each placed torch at age 0 and at the stage given to the
 * constructor.
 */
package com.zensanix.flimsytorches.blocks;

import com.zensanix.flimsytorches.config.ConfigWriter;
import com.zensanix.flimsytorches.setup.ModBlocks;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.WallTorchBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

public class FlimsyWallTorchBlock extends WallTorchBlock {

    /**
     * Counts random ticks survived in the current stage; the game rejects any value outside 0..15
     * passed to setValue.
     */
    public static final IntegerProperty AGE = IntegerProperty.create("age", 0, 15);
    /**
     * Stage stored per state, so randomTick and animateTick read it from the state and never from
     * levelValue.
     */
    public static final IntegerProperty LEVEL = IntegerProperty.create("level", 0, 3);
    /**
     * Stage fixed at construction; only the default state and placement read it, so a freshly
     * placed block always starts at this stage.
     */
    private final int levelValue;

    public FlimsyWallTorchBlock(SimpleParticleType particleData, BlockBehaviour.Properties properties, int level) {
        super(particleData, properties);
        this.levelValue = level;
        // The default faces north with age 0; real placements overwrite FACING from the clicked
        // face.
        this.registerDefaultState(this.stateDefinition.any()
                .setValue(AGE, 0)
                .setValue(LEVEL, level)
                .setValue(FACING, Direction.NORTH));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> pBuilder) {
        // FACING is added here because the parent's definition is not called; without it every
        // setValue(FACING, ...) in this class would throw.
        pBuilder.add(AGE, LEVEL, FACING);
    }

    /**
     * Config thresholds are capped at 15, so for levels 1..3 age + 1 stays within AGE's 0..15. Age
     * advances with UPDATE_NONE, which sends no neighbour or client update; the stage switches
     * use UPDATE_ALL.
     */
    @Override
    public void randomTick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {

        // Age and stage come from the state being ticked, so each placed torch ages on its own.
        int age = state.getValue(AGE);
        int torchLevel = state.getValue(LEVEL);

        // A stage with threshold N is left on the tick that finds age >= N, so it lasts N + 1
        // random ticks from age 0. The default of 5 takes 6. A threshold of 0 means the stage never
        // ends, so the torch neither changes nor ages. Any other level never changes block and only
        // ages.
        switch (torchLevel) {
            case 1:
                int smolderingAge = ConfigWriter.SMOLDERING_BURN_AGE.get();
                if (smolderingAge == 0) return;
                if (age >= smolderingAge) {
                    // The replacement starts from its own default state, with only FACING carried
                    // over so it stays on the same wall.
                    level.setBlock(pos, ModBlocks.BURNT_OUT_WALL_TORCH.get().defaultBlockState()
                            .setValue(FACING, state.getValue(FACING)), Block.UPDATE_ALL);
                    // A null player plays the extinguish sound to every nearby player, marking the
                    // final change to burnt out.
                    level.playSound(null, pos, SoundEvents.GENERIC_EXTINGUISH_FIRE, SoundSource.BLOCKS, 1.0F, 1.0F);
                    return;
                }
                break;
            case 2:
                int usedAge = ConfigWriter.USED_BURN_AGE.get();
                if (usedAge == 0) return;
                if (age >= usedAge) {
                    level.setBlock(pos, ModBlocks.SMOLDERING_WALL_TORCH.get().defaultBlockState()
                            .setValue(FACING, state.getValue(FACING)), Block.UPDATE_ALL);
                    return;
                }
                break;
            case 3:
                int flimsyAge = ConfigWriter.FLIMSY_BURN_AGE.get();
                if (flimsyAge == 0) return;
                if (age >= flimsyAge) {
                    level.setBlock(pos, ModBlocks.USED_WALL_TORCH.get().defaultBlockState()
                            .setValue(FACING, state.getValue(FACING)), Block.UPDATE_ALL);
                    return;
                }
                break;
        }

        // Increment age
        level.setBlock(pos, state
                .setValue(AGE, age + 1)
                .setValue(LEVEL, torchLevel), Block.UPDATE_NONE);
    }

    @Override
    public void animateTick(BlockState state, Level level, BlockPos pos, RandomSource random) {
        Direction direction = state.getValue(FACING);
        int levelVal = state.getValue(LEVEL);

        double offsetY;
        // Sets the particle height per stage, e.g. level 3 puts particles at 0.7 + 0.22 = 0.92
        // above the block's base.
        switch (levelVal) {
            case 1:
                offsetY = 0.45D; // Smoldering torch
                break;
            case 2:
                offsetY = 0.575D; // Used torch
                break;
            case 3:
                offsetY = 0.7D; // Flimsy torch
                break;
            default:
                offsetY = 0.5D; // Default height
        }

        double x = pos.getX() + 0.5D;
        double y = pos.getY() + offsetY;
        double z = pos.getZ() + 0.5D;

        // Moves the particles 0.27 back toward the wall; a torch facing east has an opposite step
        // X of -1, so x = pos.x + 0.5 - 0.27 = pos.x + 0.23.
        Direction opposite = direction.getOpposite();
        double offsetX = x + 0.27D * opposite.getStepX();
        double offsetZ = z + 0.27D * opposite.getStepZ();

        // Smoke
        level.addParticle(ParticleTypes.SMOKE, offsetX, y + 0.22D, offsetZ, 0.0D, 0.0D, 0.0D);

        // Flame/Ember
        level.addParticle(flameParticle, offsetX, y + 0.22D, offsetZ, 0.0D, 0.0D, 0.0D);
    }

    @Nullable
    @Override
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        Direction face = context.getClickedFace();
        // Only a side face can hold a wall torch; clicking a top or bottom face returns null here.
        if (face.getAxis().isHorizontal()) {
            BlockState state = this.defaultBlockState()
                    .setValue(FACING, face)
                    .setValue(AGE, 0)
                    .setValue(LEVEL, this.levelValue);
            // canSurvive checks the block the torch would hang on; returning null cancels the
            // placement.
            return state.canSurvive(context.getLevel(), context.getClickedPos()) ? state : null;
        }
        return null;
    }
}
