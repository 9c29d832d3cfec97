/*
 * Generates block tag data that pairs eight mod tags with eight torch blocks, ground and wall
 * forms at four stages each. The data generator calls addTags, and each tag gets exactly one block
 * whose id matches its stage and form. Code elsewhere can then test a block against a tag instead
 * of comparing blocks directly.
 */
package com.zensanix.flimsytorches.data;

import com.zensanix.flimsytorches.setup.ModBlocks;
import com.zensanix.flimsytorches.setup.ModTags;

import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.PackOutput;
import net.neoforged.neoforge.common.data.BlockTagsProvider;
import net.neoforged.neoforge.common.data.ExistingFileHelper;

public class ModBlockTagsProvider extends BlockTagsProvider {
    public ModBlockTagsProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> lookupProvider, String modid, ExistingFileHelper existingFileHelper) {
        super(output, lookupProvider, modid, existingFileHelper);
    }

    @Override
    protected void addTags(HolderLookup.Provider provider) {
        // Each ModBlocks entry is resolved with get() while tags are built, so those blocks must
        // already be registered when data generation runs.
        tag(ModTags.Blocks.FLIMSY_TORCH).add(ModBlocks.FLIMSY_TORCH.get());
        tag(ModTags.Blocks.USED_TORCH).add(ModBlocks.USED_TORCH.get());
        tag(ModTags.Blocks.SMOLDERING_TORCH).add(ModBlocks.SMOLDERING_TORCH.get());
        tag(ModTags.Blocks.BURNT_OUT_TORCH).add(ModBlocks.BURNT_OUT_TORCH.get());
        tag(ModTags.Blocks.FLIMSY_WALL_TORCH).add(ModBlocks.FLIMSY_WALL_TORCH.get());
        tag(ModTags.Blocks.USED_WALL_TORCH).add(ModBlocks.USED_WALL_TORCH.get());
        tag(ModTags.Blocks.SMOLDERING_WALL_TORCH).add(ModBlocks.SMOLDERING_WALL_TORCH.get());
        tag(ModTags.Blocks.BURNT_OUT_WALL_TORCH).add(ModBlocks.BURNT_OUT_WALL_TORCH.get());
    }
}
