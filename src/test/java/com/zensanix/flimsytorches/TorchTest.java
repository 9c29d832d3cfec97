/*
 * Covers the four torch stages, flimsy, used, smoldering and burnt out, as items and as blocks. An
 * item places a standing block on a top face, a wall block facing the clicked side, and nothing on
 * a bottom face. Random ticks raise AGE up to the stage's burn age, then swap in the next stage's
 * block, keeping a wall torch's facing. An extinguish sound plays only on burning out. A burn age
 * of 0 halts a stage. Particle height follows the stage and shifts for wall torches, and a
 * burnt-out torch emits none.
 */
package com.zensanix.flimsytorches;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import com.zensanix.flimsytorches.blocks.FlimsyTorchBlock;
import com.zensanix.flimsytorches.setup.ModBlocks;
import com.zensanix.flimsytorches.setup.ModItems;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.WallTorchBlock;
import net.minecraft.world.level.block.state.BlockState;

class TorchTest {
    /**
     * One block above the stone floor at y 64 that Game.level builds.
     */
    static final BlockPos POS = new BlockPos(0, 65, 0);

    @BeforeAll
    static void load() {
        Game.load("");
    }

    static BlockState wall(Block block, Direction facing) {
        return block.defaultBlockState().setValue(WallTorchBlock.FACING, facing);
    }

    @Test
    void itemsPlaceStandingOnTopWallOnSideNothingOnBottom() {
        ServerLevel level = Game.level();
        ItemStack stack = new ItemStack(ModItems.FLIMSY_TORCH.get(), 3);
        // Clicking the floor's UP face succeeds and puts a standing torch at POS.
        assertEquals(InteractionResult.SUCCESS, Game.useOn(level, stack, POS.below(), Direction.UP));
        BlockState standing = level.getBlockState(POS);
        assertTrue(standing.is(ModBlocks.FLIMSY_TORCH.get()));
        // A freshly placed torch starts at LEVEL 3 and AGE 0.
        assertEquals(3, standing.getValue(FlimsyTorchBlock.LEVEL));
        assertEquals(0, standing.getValue(FlimsyTorchBlock.AGE));

        BlockPos wallBlock = new BlockPos(3, 66, 0);
        level.setBlock(wallBlock, Blocks.STONE.defaultBlockState(), 3);
        // Clicking the stone's EAST face puts a wall torch on that side, facing east.
        Game.useOn(level, stack, wallBlock, Direction.EAST);
        assertEquals(wall(ModBlocks.FLIMSY_WALL_TORCH.get(), Direction.EAST), level.getBlockState(wallBlock.relative(Direction.EAST)));
        // Clicking the DOWN face fails and places nothing below the block. The stack went from 3
        // to 1, so only the two successful placements used a torch.
        assertEquals(InteractionResult.FAIL, Game.useOn(level, stack, wallBlock, Direction.DOWN));
        assertTrue(level.getBlockState(wallBlock.below()).isAir());
        assertEquals(1, stack.getCount());

        var items = List.of(ModItems.USED_TORCH, ModItems.SMOLDERING_TORCH, ModItems.BURNT_OUT_TORCH);
        var standingBlocks = List.of(ModBlocks.USED_TORCH, ModBlocks.SMOLDERING_TORCH, ModBlocks.BURNT_OUT_TORCH);
        var wallBlocks = List.of(ModBlocks.USED_WALL_TORCH, ModBlocks.SMOLDERING_WALL_TORCH, ModBlocks.BURNT_OUT_WALL_TORCH);
        var faces = List.of(Direction.NORTH, Direction.SOUTH, Direction.WEST);
        for (int i = 0; i < 3; i++) {
            // Floor blocks at x -2, -4 and -6 keep each stage's standing torch apart from the
            // others.
            BlockPos floor = new BlockPos(-2 - 2 * i, 64, 0);
            Game.useOn(level, new ItemStack(items.get(i).get()), floor, Direction.UP);
            assertEquals(standingBlocks.get(i).get().defaultBlockState(), level.getBlockState(floor.above()));
            // Each later stage's item is tried on a different side of the same stone block, so the
            // wall torches do not collide.
            Game.useOn(level, new ItemStack(items.get(i).get()), wallBlock, faces.get(i));
            assertEquals(wall(wallBlocks.get(i).get(), faces.get(i)), level.getBlockState(wallBlock.relative(faces.get(i))));
        }
    }

    @Test
    void standingTorchBurnsDownInStages() {
        ServerLevel level = Game.level();
        level.setBlock(POS, ModBlocks.FLIMSY_TORCH.get().defaultBlockState(), 3);
        // With the default config, five ticks raise AGE to 5 and the sixth turns the flimsy torch
        // into a used one at its default state. So each stage lasts six random ticks here.
        Game.randomTicks(level, POS, 5);
        assertEquals(5, level.getBlockState(POS).getValue(FlimsyTorchBlock.AGE));
        Game.randomTicks(level, POS, 1);
        assertEquals(ModBlocks.USED_TORCH.get().defaultBlockState(), level.getBlockState(POS));
        // Six more ticks reach smoldering with no sound yet. Six after that burn the torch out,
        // with fire extinguish as the only sound.
        Game.randomTicks(level, POS, 6);
        assertTrue(level.getBlockState(POS).is(ModBlocks.SMOLDERING_TORCH.get()));
        assertTrue(level.sounds.isEmpty());
        Game.randomTicks(level, POS, 6);
        assertEquals(ModBlocks.BURNT_OUT_TORCH.get().defaultBlockState(), level.getBlockState(POS));
        assertEquals(List.of(new Level.Sound(POS, SoundEvents.FIRE_EXTINGUISH)), level.sounds);
        // Burnt out is the last stage: twenty extra ticks change nothing.
        Game.randomTicks(level, POS, 20);
        assertEquals(ModBlocks.BURNT_OUT_TORCH.get().defaultBlockState(), level.getBlockState(POS));
    }

    @Test
    void wallTorchBurnsDownKeepingItsFacing() {
        ServerLevel level = Game.level();
        level.setBlock(POS, wall(ModBlocks.FLIMSY_WALL_TORCH.get(), Direction.SOUTH), 3);
        Game.randomTicks(level, POS, 6);
        assertEquals(wall(ModBlocks.USED_WALL_TORCH.get(), Direction.SOUTH), level.getBlockState(POS));
        Game.randomTicks(level, POS, 6);
        assertEquals(wall(ModBlocks.SMOLDERING_WALL_TORCH.get(), Direction.SOUTH), level.getBlockState(POS));
        Game.randomTicks(level, POS, 6);
        assertEquals(wall(ModBlocks.BURNT_OUT_WALL_TORCH.get(), Direction.SOUTH), level.getBlockState(POS));
        // The wall torch burns out with GENERIC_EXTINGUISH_FIRE, not the FIRE_EXTINGUISH of the
        // standing torch.
        assertEquals(List.of(new Level.Sound(POS, SoundEvents.GENERIC_EXTINGUISH_FIRE)), level.sounds);
        Game.randomTicks(level, POS, 20);
        assertEquals(wall(ModBlocks.BURNT_OUT_WALL_TORCH.get(), Direction.SOUTH), level.getBlockState(POS));
    }

    @Test
    void burnAgeZeroNeverEndsTheStage() {
        // usedTorchAge 0 makes the used stage never end, for standing and wall torches alike. The
        // finally block restores the default config for the other tests.
        Game.config("[torch_duration]\nusedTorchAge = 0\n");
        try {
            ServerLevel level = Game.level();
            BlockPos wallPos = POS.offset(2, 0, 0);
            level.setBlock(POS, ModBlocks.USED_TORCH.get().defaultBlockState(), 3);
            level.setBlock(wallPos, wall(ModBlocks.USED_WALL_TORCH.get(), Direction.EAST), 3);
            Game.randomTicks(level, POS, 20);
            Game.randomTicks(level, wallPos, 20);
            assertEquals(ModBlocks.USED_TORCH.get().defaultBlockState(), level.getBlockState(POS));
            assertEquals(wall(ModBlocks.USED_WALL_TORCH.get(), Direction.EAST), level.getBlockState(wallPos));
        } finally {
            Game.config("");
        }
    }

    @Test
    void particlesFollowTheStageAndTheWall() {
        // animateTick is driven on the level built with the flag true, and each particle it adds
        // is recorded in level.particles.
        Level level = new Level(true, 1);
        List<Block> standing = List.of(ModBlocks.FLIMSY_TORCH.get(), ModBlocks.USED_TORCH.get(), ModBlocks.SMOLDERING_TORCH.get());
        // Flame height drops by 0.125 per stage, 0.7, then 0.575, then 0.45, above the block's
        // base y of 65.
        List<Double> heights = List.of(0.7, 0.575, 0.45);
        for (int i = 0; i < 3; i++) {
            level.particles.clear();
            standing.get(i).animateTick(standing.get(i).defaultBlockState(), level, POS, level.getRandom());
            // Each lit stage emits smoke first, then its own particle: flame for flimsy and used,
            // smoke again for smoldering.
            var own = i == 2 ? ParticleTypes.SMOKE : ParticleTypes.FLAME;
            assertEquals(List.of(new Level.Particle(ParticleTypes.SMOKE, 0.5, 65 + heights.get(i), 0.5),
                    new Level.Particle(own, 0.5, 65 + heights.get(i), 0.5)), level.particles);
        }
        level.particles.clear();
        Block wallTorch = ModBlocks.FLIMSY_WALL_TORCH.get();
        wallTorch.animateTick(wall(wallTorch, Direction.NORTH), level, POS, level.getRandom());
        // A north-facing wall torch moves its flame up by 0.22 and by 0.27 toward the side
        // opposite its facing, giving y 65.92 and z 0.77.
        assertEquals(new Level.Particle(ParticleTypes.FLAME, 0.5, 65 + 0.7 + 0.22, 0.5 + 0.27), level.particles.get(1));

        level.particles.clear();
        ModBlocks.BURNT_OUT_TORCH.get().animateTick(ModBlocks.BURNT_OUT_TORCH.get().defaultBlockState(), level, POS, level.getRandom());
        ModBlocks.BURNT_OUT_WALL_TORCH.get().animateTick(wall(ModBlocks.BURNT_OUT_WALL_TORCH.get(), Direction.NORTH), level, POS, level.getRandom());
        // Burnt-out standing and wall blocks add no particles.
        assertTrue(level.particles.isEmpty());
    }
}
