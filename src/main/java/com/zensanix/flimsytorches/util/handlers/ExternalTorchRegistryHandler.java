/*
 * Builds the sets of standing and wall torch blocks from the vanilla torch and wall torch plus
 * block IDs listed in two config string lists. Both sets are public and static and are rebuilt
 * from scratch on each call to loadOtherTorchesFromConfig, which needs the block registry and the
 * config to be loaded first. Unknown IDs are logged as warnings and skipped, so a bad entry never
 * stops the remaining entries from loading.
 */
package com.zensanix.flimsytorches.util.handlers;

import com.zensanix.flimsytorches.FlimsyTorches;
import com.zensanix.flimsytorches.config.ConfigWriter;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

public class ExternalTorchRegistryHandler {
    public static Set<Block> otherTorchBlocks = new HashSet<>();
    public static Set<Block> otherWallTorchBlocks = new HashSet<>();

    public static void loadOtherTorchesFromConfig() {
        // Clearing first means a reload drops blocks removed from the config instead of keeping
        // stale entries.
        otherTorchBlocks.clear();
        otherWallTorchBlocks.clear();

        // Add the default Minecraft torches
        otherTorchBlocks.add(Blocks.TORCH);
        // Vanilla torches are always included, so even an empty config list leaves one entry in
        // each set; listing them again in the config adds nothing because the sets ignore
        // duplicates.
        otherWallTorchBlocks.add(Blocks.WALL_TORCH);

        // Process string lists from config
        for (String stringBlock : ConfigWriter.OTHER_GROUND_TORCHES.get()) {
            ResourceLocation blockId = ResourceLocation.parse(stringBlock);
            // The block registry returns its default block, air, for unknown IDs rather than null,
            // so without this check air would be added; for example minecraft:soul_torch is found
            // and added, while a misspelled ID only logs a warning.
            if (BuiltInRegistries.BLOCK.containsKey(blockId)) {
                Block block = BuiltInRegistries.BLOCK.get(blockId);
                if(block != null) {
                    otherTorchBlocks.add(block);
                }
            } else {
                // Invalid ID
                FlimsyTorches.LOGGER.warn("Invalid torch block ID in config: {}", stringBlock);
            }
        }

        // Wall torch IDs go through the same lookup, with failures logged under their own message.
        for (String stringBlock : ConfigWriter.OTHER_WALL_TORCHES.get()) {
            ResourceLocation blockId = ResourceLocation.parse(stringBlock);

            if (BuiltInRegistries.BLOCK.containsKey(blockId)) {
                Block block = BuiltInRegistries.BLOCK.get(blockId);
                if(block != null) {
                    otherWallTorchBlocks.add(block);
                }
            } else {
                // Invalid ID
                FlimsyTorches.LOGGER.warn("Invalid wall torch block ID in config: {}", stringBlock);
            }
        }

    }
}
