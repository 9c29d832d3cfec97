/*
 * Covers the villager goal that swaps burnt-out and smoldering flimsy torches for fresh flimsy
 * ones. A villager ticked through the level receives a single ReplaceTorchGoal at priority 6 when
 * either replacement is allowed by config, and none when both are off. The tests then check the
 * order of replacement, and that busy, sleeping or enclosed villagers leave torches alone. They
 * also check that a walk which becomes blocked stops within the window the last test measures.
 */
package com.zensanix.flimsytorches;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import com.zensanix.flimsytorches.entities.ai.ReplaceTorchGoal;
import com.zensanix.flimsytorches.setup.ModBlocks;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.ai.goal.WrappedGoal;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.schedule.Activity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.WallTorchBlock;

class VillagerTest {
    @BeforeAll
    static void load() {
        Game.load("");
    }

    static Villager villager(ServerLevel level) {
        Villager villager = new Villager(level);
        // Each villager starts at the centre of block (0, 65, 0), standing on the floor.
        villager.setPos(0.5, 65, 0.5);
        return villager;
    }

    static void tick(ServerLevel level, Villager villager, int ticks) {
        // Each step ticks the villager once through the level, as the host would.
        for (int i = 0; i < ticks; i++) level.tickEntity(villager);
    }

    static WrappedGoal goal(Villager villager) {
        // Takes the first available goal, which is only meaningful because the tests expect
        // exactly one.
        return villager.goalSelector.getAvailableGoals().iterator().next();
    }

    @Test
    void eachTickedVillagerGetsOneGoalWhileAReplacementIsAllowed() {
        ServerLevel level = Game.level();
        Villager villager = villager(level);
        tick(level, villager, 3);
        assertEquals(1, villager.goalSelector.getAvailableGoals().size());
        assertEquals(6, goal(villager).getPriority());
        assertInstanceOf(ReplaceTorchGoal.class, goal(villager).getGoal());

        // With both replacements off, a new villager gets no goal at all. The finally block
        // restores the default config.
        Game.config("[villager_torch_behavior]\nallowBurntOutReplacement = false\nallowSmolderingReplacement = false\n");
        try {
            Villager other = villager(level);
            tick(level, other, 3);
            assertTrue(other.goalSelector.getAvailableGoals().isEmpty());
        } finally {
            Game.config("");
        }
    }

    @Test
    void replacesBurntOutFirstThenSmolderingButNotUsed() {
        ServerLevel level = Game.level();
        // From the villager, the burnt-out wall torch is about 6.2 blocks away, the smoldering one
        // about 2.8 and the used one about 2.2. The farthest is still expected to be replaced
        // first.
        BlockPos wallTorch = new BlockPos(6, 66, 0), smoldering = new BlockPos(2, 65, 2), used = new BlockPos(1, 65, -2);
        // Stone east of the wall torch gives it a block to hang on while it faces west.
        level.setBlock(wallTorch.relative(Direction.EAST), Blocks.STONE.defaultBlockState(), 3);
        level.setBlock(wallTorch, ModBlocks.BURNT_OUT_WALL_TORCH.get().defaultBlockState().setValue(WallTorchBlock.FACING, Direction.WEST), 3);
        level.setBlock(smoldering, ModBlocks.SMOLDERING_TORCH.get().defaultBlockState(), 3);
        level.setBlock(used, ModBlocks.USED_TORCH.get().defaultBlockState(), 3);
        Villager villager = villager(level);
        // Within 30 ticks the burnt-out wall torch becomes a flimsy one with the same facing, with
        // a single wood placing sound. The smoldering torch is still untouched at that point.
        tick(level, villager, 30);
        assertEquals(ModBlocks.FLIMSY_WALL_TORCH.get().defaultBlockState().setValue(WallTorchBlock.FACING, Direction.WEST), level.getBlockState(wallTorch));
        assertEquals(List.of(new Level.Sound(wallTorch, SoundEvents.WOOD_PLACE)), level.sounds);
        assertTrue(level.getBlockState(smoldering).is(ModBlocks.SMOLDERING_TORCH.get()));
        // After 130 more ticks the smoldering torch is replaced too. The used torch stays, even
        // after 300 more.
        tick(level, villager, 130);
        assertEquals(ModBlocks.FLIMSY_TORCH.get().defaultBlockState(), level.getBlockState(smoldering));
        tick(level, villager, 300);
        assertTrue(level.getBlockState(used).is(ModBlocks.USED_TORCH.get()));
    }

    @Test
    void leavesTorchesAloneWhileBusyAsleepOrShutIn() {
        // Panic, play and raid are each tried on a fresh level. In each, neither the busy villager
        // nor the one sleeping beside it may replace the burnt-out torch 3 blocks away.
        for (Activity activity : List.of(Activity.PANIC, Activity.PLAY, Activity.RAID)) {
            ServerLevel level = Game.level();
            level.setBlock(new BlockPos(3, 65, 0), ModBlocks.BURNT_OUT_TORCH.get().defaultBlockState(), 3);
            Villager villager = villager(level);
            villager.getBrain().setActiveActivityIfPossible(activity);
            Villager sleeper = villager(level);
            sleeper.startSleeping(new BlockPos(0, 65, 0));
            tick(level, villager, 40);
            tick(level, sleeper, 40);
            assertTrue(level.getBlockState(new BlockPos(3, 65, 0)).is(ModBlocks.BURNT_OUT_TORCH.get()), activity.name());
        }

        ServerLevel level = Game.level();
        level.setBlock(new BlockPos(4, 65, 0), ModBlocks.BURNT_OUT_TORCH.get().defaultBlockState(), 3);
        // Two-high stone on all four sides shuts the villager in, so its goal must not be running
        // after 2 ticks.
        for (Direction side : List.of(Direction.NORTH, Direction.SOUTH, Direction.WEST, Direction.EAST)) {
            level.setBlock(new BlockPos(0, 65, 0).relative(side), Blocks.STONE.defaultBlockState(), 3);
            level.setBlock(new BlockPos(0, 66, 0).relative(side), Blocks.STONE.defaultBlockState(), 3);
        }
        Villager shutIn = villager(level);
        tick(level, shutIn, 2);
        assertFalse(goal(shutIn).isRunning());
        assertTrue(level.getBlockState(new BlockPos(4, 65, 0)).is(ModBlocks.BURNT_OUT_TORCH.get()));
    }

    @Test
    void givesUpAfter200TicksOfWalking() {
        ServerLevel level = Game.level();
        BlockPos torch = new BlockPos(10, 65, 0);
        level.setBlock(torch, ModBlocks.BURNT_OUT_TORCH.get().defaultBlockState(), 3);
        // The main floor ends at x 8, so a patch of stone at x 9 to 11 gives the torch at x 10
        // ground beneath it.
        for (int x = 9; x <= 11; x++) for (int z = -1; z <= 1; z++) level.setBlock(new BlockPos(x, 64, z), Blocks.STONE.defaultBlockState(), 3);
        Villager villager = villager(level);
        tick(level, villager, 1);
        // After one tick the goal is already running toward the torch.
        assertTrue(goal(villager).isRunning());
        // A two-high wall across x = 3 that spans the whole floor then cuts off the path.
        for (int z = -8; z <= 8; z++) {
            level.setBlock(new BlockPos(3, 65, z), Blocks.STONE.defaultBlockState(), 3);
            level.setBlock(new BlockPos(3, 66, z), Blocks.STONE.defaultBlockState(), 3);
        }
        // The goal is still running after 151 ticks in all, but stopped by 211, and the torch
        // stays burnt out.
        tick(level, villager, 150);
        assertTrue(goal(villager).isRunning());
        tick(level, villager, 60);
        assertFalse(goal(villager).isRunning());
        assertTrue(level.getBlockState(torch).is(ModBlocks.BURNT_OUT_TORCH.get()));
    }
}
