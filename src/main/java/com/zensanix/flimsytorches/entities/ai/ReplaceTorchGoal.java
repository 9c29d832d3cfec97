/*
 * Lets a villager find a nearby spent torch and swap it for a fresh flimsy torch. canUse gates on
 * villager activity and a config-driven cooldown, then scans boxes around the villager and stores
 * the chosen block in targetTorchPos. start looks for a walkable, open spot near that torch and
 * sends navigation there, and canContinueToUse keeps the goal running while the path is in
 * progress, up to a tick limit. tick performs the swap once the villager is in range. Clearing
 * targetTorchPos is how start, tick and stop end a run, since canContinueToUse then returns false.
 */
package com.zensanix.flimsytorches.entities.ai;

import com.zensanix.flimsytorches.config.ConfigWriter;
import com.zensanix.flimsytorches.setup.ModBlocks;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.schedule.Activity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.pathfinder.PathType;
import net.minecraft.world.level.pathfinder.PathfindingContext;
import net.minecraft.world.level.pathfinder.WalkNodeEvaluator;

public class ReplaceTorchGoal extends Goal {

    private final Villager villager;
    /**
     * Position of the torch picked by canUse; null means there is nothing to do, and start, tick
     * and canContinueToUse all check for it first.
     */
    private BlockPos targetTorchPos;
    /**
     * Counts down once per canUse call; a scan only runs when it drops to zero or below.
     */
    private int cooldown = 0;

    /**
     * Number of canContinueToUse calls spent waiting on unfinished navigation; reset by start, by
     * stop and whenever navigation reports done.
     */
    private int ticksTryingToReach = 0;
    /**
     * The goal gives up once the counter passes this, so the 201st unfinished check ends it.
     */
    private static final int MAX_RETRY_TICKS = 200;

    public ReplaceTorchGoal(Villager villager) {
        this.villager = villager;
    }

    @Override
    public boolean canUse() {
        // Sleeping villagers, and villagers running the panic, play or raid activity, skip the
        // scan without touching the cooldown.
        if (villager.isSleeping() || villager.getBrain().isActive(Activity.PANIC) || villager.getBrain().isActive(Activity.PLAY) || villager.getBrain().isActive(Activity.RAID)) {
            return false;
        }

        // Starting from 0, the first call gives -1 and scans at once; after that, with an interval
        // of 100, the next 99 calls return here before another scan.
        if (--cooldown > 0) {
            return false;
        }
        // The cooldown is reset before scanning, so a scan that finds nothing still waits a full
        // interval.
        cooldown = ConfigWriter.VILLAGER_REPLACE_INTERVAL.get();

        BlockPos villagerPos = villager.blockPosition();
        int closestDistance = Integer.MAX_VALUE;
        BlockPos closestTorch = null;

        // Burnt-out torches are searched in the widest area, then smoldering, then used ones
        if (ConfigWriter.ALLOW_BURNT_OUT_REPLACEMENT.get()) {
            // The box spans 12 blocks either way horizontally and runs from one block below to
            // three above the villager, 25 by 5 by 25 blocks.
            for (BlockPos pos : BlockPos.betweenClosed(villagerPos.offset(-12, -1, -12), villagerPos.offset(12, 3, 12))) {
                BlockState state = villager.level().getBlockState(pos);
                if (state.is(ModBlocks.BURNT_OUT_TORCH.get()) || state.is(ModBlocks.BURNT_OUT_WALL_TORCH.get())) {
                    // Manhattan distance, and the strict less-than keeps the first match on ties.
                    // Because each tier returns as soon as it finds something, a burnt-out torch
                    // 20 blocks away wins over a smoldering one 2 blocks away.
                    int distance = pos.distManhattan(villagerPos);
                    if (distance < closestDistance) {
                        closestDistance = distance;
                        // betweenClosed reuses one mutable position for every step, so a copy must
                        // be kept.
                        closestTorch = pos.immutable();
                    }
                }
            }

            if (closestTorch != null) {
                targetTorchPos = closestTorch;
                return true;
            }
        }

        // Only reached when no burnt-out torch was chosen, so closestDistance and closestTorch
        // still hold their starting values.
        if (ConfigWriter.ALLOW_SMOLDERING_REPLACEMENT.get()) {
            for (BlockPos pos : BlockPos.betweenClosed(villagerPos.offset(-7, -1, -7), villagerPos.offset(7, 3, 7))) {
                BlockState state = villager.level().getBlockState(pos);
                if (state.is(ModBlocks.SMOLDERING_TORCH.get()) || state.is(ModBlocks.SMOLDERING_WALL_TORCH.get())) {
                    int distance = pos.distManhattan(villagerPos);
                    if (distance < closestDistance) {
                        closestDistance = distance;
                        closestTorch = pos.immutable();
                    }
                }
            }

            if (closestTorch != null) {
                targetTorchPos = closestTorch;
                return true;
            }
        }

        if (ConfigWriter.ALLOW_USED_REPLACEMENT.get()) {
            for (BlockPos pos : BlockPos.betweenClosed(villagerPos.offset(-4, -1, -4), villagerPos.offset(4, 3, 4))) {
                BlockState state = villager.level().getBlockState(pos);
                if (state.is(ModBlocks.USED_TORCH.get()) || state.is(ModBlocks.USED_WALL_TORCH.get())) {
                    int distance = pos.distManhattan(villagerPos);
                    if (distance < closestDistance) {
                        closestDistance = distance;
                        closestTorch = pos.immutable();
                    }
                }
            }

            if (closestTorch != null) {
                targetTorchPos = closestTorch;
                return true;
            }
        }

        return false;
    }

    @Override
    public void start() {
        ticksTryingToReach = 0;

        if (targetTorchPos == null) return;

        BlockPos torchPos = targetTorchPos;
        Level level = villager.level();
        int radius = 1;

        PathfindingContext context = new PathfindingContext(level, villager);

        // Look for a walkable spot with head room near the torch and path to the first reachable one
        for (BlockPos groundPos : BlockPos.betweenClosed(torchPos.offset(-radius, -3, -radius), torchPos.offset(radius, 1, radius))) {
            BlockPos headPos = groundPos.above();
            BlockState headState = level.getBlockState(headPos);
            boolean hasSpace = headState.isAir();
            PathType pathType = WalkNodeEvaluator.getPathTypeStatic(context, groundPos.mutable());

            if (hasSpace && pathType == PathType.WALKABLE) {
                // Aims at the block centre at speed 0.5; moveTo returns false when no path can be
                // built, and the loop then tries the next spot.
                boolean canPath = villager.getNavigation().moveTo(groundPos.getX() + 0.5, groundPos.getY(), groundPos.getZ() + 0.5, 0.5);
                if(canPath) {
                    torchPos = groundPos;
                    return;
                }
            }
        }
        // With no reachable spot, clearing the target makes canContinueToUse end the goal on its
        // next check.
        targetTorchPos = null;
    }

    @Override
    public boolean canContinueToUse() {
        if (targetTorchPos == null) return false;

        // While the path is still running, the distance and block checks are skipped and only the
        // retry limit applies.
        if (!villager.getNavigation().isDone()) {
            ticksTryingToReach++;
            if (ticksTryingToReach > MAX_RETRY_TICKS) {
                return false;
            }
            return true;
        }

        ticksTryingToReach = 0;

        double distSqr = villager.blockPosition().distSqr(targetTorchPos);
        // Squared distance 9 means within 3 blocks; for example, standing at offset (2,1,2) gives
        // 4+1+4=9 and passes.
        boolean closeEnough = distSqr <= 9.0;
        BlockState state = villager.level().getBlockState(targetTorchPos);
        // The block must still be a spent torch of any tier; config flags are not checked here,
        // and tick rechecks them.
        return closeEnough && (state.is(ModBlocks.BURNT_OUT_TORCH.get()) || state.is(ModBlocks.BURNT_OUT_WALL_TORCH.get())|| state.is(ModBlocks.SMOLDERING_TORCH.get()) || state.is(ModBlocks.SMOLDERING_WALL_TORCH.get()) || state.is(ModBlocks.USED_TORCH.get()) || state.is(ModBlocks.USED_WALL_TORCH.get()));
    }

    @Override
    public void tick() {
        if (targetTorchPos == null) return;

        // closerThan is strict, so the distance must be below 4 blocks.
        if (villager.blockPosition().closerThan(targetTorchPos, 4.0)) {
            Level level = villager.level();
            BlockState torchState = level.getBlockState(targetTorchPos);

            // A standing variant becomes the flimsy torch only if the config still allows its tier
            // at the moment of the swap.
            if ((torchState.is(ModBlocks.BURNT_OUT_TORCH.get()) && ConfigWriter.ALLOW_BURNT_OUT_REPLACEMENT.get()) || (torchState.is(ModBlocks.SMOLDERING_TORCH.get()) && ConfigWriter.ALLOW_SMOLDERING_REPLACEMENT.get()) || (torchState.is(ModBlocks.USED_TORCH.get()) && ConfigWriter.ALLOW_USED_REPLACEMENT.get())) {
                level.setBlockAndUpdate(targetTorchPos, ModBlocks.FLIMSY_TORCH.get().defaultBlockState());
                // A null player sends the sound to everyone nearby.
                level.playSound(null, targetTorchPos, SoundType.WOOD.getPlaceSound(), SoundSource.BLOCKS, 1.0f, 1.0f);
            } else if ((torchState.is(ModBlocks.BURNT_OUT_WALL_TORCH.get()) && ConfigWriter.ALLOW_BURNT_OUT_REPLACEMENT.get()) || (torchState.is(ModBlocks.SMOLDERING_WALL_TORCH.get()) && ConfigWriter.ALLOW_SMOLDERING_REPLACEMENT.get()) || (torchState.is(ModBlocks.USED_WALL_TORCH.get()) && ConfigWriter.ALLOW_USED_REPLACEMENT.get())) {
                // The facing is copied so the new wall torch stays on the same wall.
                Direction facing = torchState.getValue(BlockStateProperties.HORIZONTAL_FACING);
                level.setBlockAndUpdate(targetTorchPos, ModBlocks.FLIMSY_WALL_TORCH.get().defaultBlockState().setValue(BlockStateProperties.HORIZONTAL_FACING, facing));
                level.playSound(null, targetTorchPos, SoundType.WOOD.getPlaceSound(), SoundSource.BLOCKS, 1.0f, 1.0f);
            }

            // Cleared even when no swap happened, for example when the block changed or its tier
            // was disabled, so the goal ends rather than retrying the same position.
            targetTorchPos = null;
        }
    }

    @Override
    public void stop() {
        // Leaves the cooldown untouched, so the next scan still waits for the countdown in canUse.
        ticksTryingToReach = 0;
        targetTorchPos = null;
    }
}
