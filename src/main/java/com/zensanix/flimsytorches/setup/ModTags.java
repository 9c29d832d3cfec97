/*
 * Builds block tag keys in the mod's namespace, one for each torch block. Each key is created
 * once, as a static constant, through the private tag helper, so every caller shares the same key
 * object.
 */
package com.zensanix.flimsytorches.setup;

import com.zensanix.flimsytorches.FlimsyTorches;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;

public class ModTags {
    /**
     * One block tag per torch block, named after it.
     */
    public static class Blocks {
        /**
         * Each key's path matches the block it is named after. DataGenTest checks for a tags/block
         * JSON file with each of these eight names.
         */
        public static final TagKey<Block> FLIMSY_TORCH = tag("flimsy_torch");
        public static final TagKey<Block> USED_TORCH = tag("used_torch");
        public static final TagKey<Block> SMOLDERING_TORCH = tag("smoldering_torch");
        public static final TagKey<Block> BURNT_OUT_TORCH = tag("burnt_out_torch");
        public static final TagKey<Block> FLIMSY_WALL_TORCH = tag("flimsy_wall_torch");
        public static final TagKey<Block> USED_WALL_TORCH = tag("used_wall_torch");
        public static final TagKey<Block> SMOLDERING_WALL_TORCH = tag("smoldering_wall_torch");
        public static final TagKey<Block> BURNT_OUT_WALL_TORCH = tag("burnt_out_wall_torch");

        private static TagKey<Block> tag(String name) {
            // Keys go in the BLOCK registry under FlimsyTorches.MOD_ID, so tag("used_torch")
            // yields the path used_torch in the mod's namespace.
            return TagKey.create(Registries.BLOCK, ResourceLocation.fromNamespaceAndPath(FlimsyTorches.MOD_ID, name));
        }
    }
}
