package com.zensanix.flimsytorches;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.StandInHost;

/** Drives the mod as the game does: the host loads it once per test JVM; levels, items and ticks come from the stand-in. */
final class Game {
    static Path folder;
    static ModContainer container;

    /** Loads the mod as a client, with the given TOML as its config file. */
    static void load(String toml) {
        try {
            folder = Files.createTempDirectory("game");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        writeConfig(toml);
        container = StandInHost.load(folder, true);
    }

    /** Rewrites the config file and lets the host reload it. */
    static void config(String toml) {
        writeConfig(toml);
        StandInHost.reloadConfigs();
    }

    private static void writeConfig(String toml) {
        try {
            Files.createDirectories(folder.resolve("config"));
            Files.writeString(folder.resolve("config/flimsytorches-common.toml"), toml);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** A server level with a stone floor at y = 64 from -8 to 8 in x and z. */
    static ServerLevel level() {
        ServerLevel level = new ServerLevel(1, new HashMap<>());
        for (BlockPos pos : BlockPos.betweenClosed(new BlockPos(-8, 64, -8), new BlockPos(8, 64, 8))) {
            level.setBlock(pos, Blocks.STONE.defaultBlockState(), 3);
        }
        return level;
    }

    /** The host's random ticks: block.randomTick on the state standing there. */
    static void randomTicks(ServerLevel level, BlockPos pos, int count) {
        for (int i = 0; i < count; i++) {
            BlockState state = level.getBlockState(pos);
            state.getBlock().randomTick(state, level, pos, level.getRandom());
        }
    }

    static InteractionResult useOn(Level level, ItemStack stack, BlockPos pos, Direction face) {
        return stack.getItem().useOn(new UseOnContext(level, null, InteractionHand.MAIN_HAND, stack, new BlockHitResult(pos, face)));
    }
}
