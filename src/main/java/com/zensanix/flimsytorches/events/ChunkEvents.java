/*
 * On each server-side chunk load not handled before, walks every block of the chunk and swaps
 * torches from the registry handler's two sets, and vanilla lanterns, for flimsy versions, keeping
 * wall facing and lantern hanging state. Each swap can be skipped at random according to a
 * configured chance. FlimsyTorchChunkData records the chunk afterwards, so later loads of it
 * return early.
 */
package com.zensanix.flimsytorches.events;

import com.zensanix.flimsytorches.config.ConfigWriter;
import com.zensanix.flimsytorches.setup.ModBlocks;
import com.zensanix.flimsytorches.util.handlers.ExternalTorchRegistryHandler;

import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.chunk.LevelChunkSection;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.level.ChunkEvent;

@SuppressWarnings("DataFlowIssue")
public class ChunkEvents {

    @SubscribeEvent
    public static void onChunkLoad(ChunkEvent.Load event) {
        Level world = (Level) event.getLevel();
        // Client-side loads are skipped, and FlimsyTorchChunkData.get only returns data for server
        // levels anyway.
        if (world.isClientSide()) return;

        LevelChunk chunk = (LevelChunk) event.getChunk();
        ChunkPos chunkPos = chunk.getPos();

        FlimsyTorchChunkData chunkData = FlimsyTorchChunkData.get(world);
        // A null here also covers levels that are not a ServerLevel.
        if (chunkData == null || chunkData.isProcessed(chunkPos)) return;

        // The profiler section is popped in the finally block, so push and pop stay paired even if
        // the scan throws.
        world.getProfiler().push("replaceTorchEvent");
        try {
            final Set<Block> torchSet = ExternalTorchRegistryHandler.otherTorchBlocks;
            final Set<Block> wallTorchSet = ExternalTorchRegistryHandler.otherWallTorchBlocks;

            // Chance that a light source is kept instead of being replaced
            final double chance = ConfigWriter.CHANCE_LUCKY_TORCH.get();
            // nextFloat returns values in [0,1) and a block is replaced when the roll is above
            // chance, so with chance 0.25 about three in four are replaced. Values at or below 0
            // replace everything without rolling.
            final boolean alwaysReplace = chance <= 0;
            // At 1 or above no roll can exceed chance; the torch branches skip rolling, and
            // lanterns, which still roll, are never replaced either.
            final boolean neverReplace = chance >= 1;

            final LevelChunkSection[] sections = chunk.getSections();

            for (int sectionIndex = 0; sectionIndex < sections.length; sectionIndex++) {
                LevelChunkSection section = sections[sectionIndex];
                // Missing or all-air sections hold no light sources.
                if (section == null || section.hasOnlyAir()) continue;

                // Sections stack upward from the chunk's minimum build height; with a minimum of
                // -64, section 5 starts at y 16.
                int baseY = chunk.getMinBuildHeight() + (sectionIndex * 16);

                for (int y = 0; y < 16; y++) {
                    int worldY = baseY + y;
                    for (int x = 0; x < 16; x++) {
                        for (int z = 0; z < 16; z++) {

                            // Section coordinates are local, 0 to 15 on each axis, so world x and
                            // z are rebuilt from the chunk's minimum block position.
                            BlockState currentBlockState = section.getBlockState(x, y, z);
                            Block currentBlock = currentBlockState.getBlock();

                            if (torchSet.contains(currentBlock)) {
                                if (neverReplace) continue;

                                if (alwaysReplace || world.getRandom().nextFloat() > chance) {
                                    int worldX = chunkPos.getMinBlockX() + x;
                                    int worldZ = chunkPos.getMinBlockZ() + z;
                                    // Written straight into the chunk rather than through the
                                    // level.
                                    chunk.setBlockState(new BlockPos(worldX, worldY, worldZ),
                                            ModBlocks.FLIMSY_TORCH.get().defaultBlockState(), false);
                                }

                            } else if (wallTorchSet.contains(currentBlock)) {
                                if (neverReplace) continue;

                                if (alwaysReplace || world.getRandom().nextFloat() > chance) {
                                    // Blocks in the wall torch set must carry HORIZONTAL_FACING,
                                    // since getValue throws otherwise.
                                    Direction facing = currentBlockState.getValue(BlockStateProperties.HORIZONTAL_FACING);
                                    BlockState newState = ModBlocks.FLIMSY_WALL_TORCH.get()
                                            .defaultBlockState()
                                            .setValue(BlockStateProperties.HORIZONTAL_FACING, facing);

                                    int worldX = chunkPos.getMinBlockX() + x;
                                    int worldZ = chunkPos.getMinBlockZ() + z;
                                    chunk.setBlockState(new BlockPos(worldX, worldY, worldZ),
                                            newState, false);
                                }
                            } else if (currentBlock == Blocks.LANTERN) {
                                if (alwaysReplace || world.getRandom().nextFloat() > chance) {
                                    // The hanging state is carried over so ceiling lanterns stay
                                    // hanging.
                                    boolean hanging = currentBlockState.getValue(BlockStateProperties.HANGING);
                                    BlockState newState = ModBlocks.FLIMSY_LANTERN.get()
                                            .defaultBlockState()
                                            .setValue(BlockStateProperties.HANGING, hanging);

                                    int worldX = chunkPos.getMinBlockX() + x;
                                    int worldZ = chunkPos.getMinBlockZ() + z;
                                    chunk.setBlockState(new BlockPos(worldX, worldY, worldZ),
                                            newState, false);
                                }
                            }
                        }
                    }
                }
            }

            // Marked only after the full scan; if the scan throws, the chunk is not recorded and
            // is scanned again on its next load.
            chunkData.markProcessed(chunkPos);

        } finally {
            world.getProfiler().pop();
        }
    }
}
