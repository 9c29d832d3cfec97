/*
 * Queues the mod's torch and lantern blocks in Registration.BLOCKS without creating block items;
 * the items are declared separately in ModItems. Each torch tier exists as a standing and a wall
 * variant copied from the vanilla torch or wall torch, differing in particle, light level and a
 * trailing integer. The lit tiers and the lantern get random ticks, the burnt-out blocks do not.
 */
package com.zensanix.flimsytorches.setup;

import com.zensanix.flimsytorches.blocks.BurntOutTorchBlock;
import com.zensanix.flimsytorches.blocks.BurntOutWallTorchBlock;
import com.zensanix.flimsytorches.blocks.FlimsyLanternBlock;
import com.zensanix.flimsytorches.blocks.FlimsyTorchBlock;
import com.zensanix.flimsytorches.blocks.FlimsyWallTorchBlock;

import java.util.function.Supplier;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.neoforged.neoforge.registries.DeferredBlock;

public class ModBlocks {

    /**
     * Standing tiers step down together: light 14, 11, 7 and then 0, the trailing argument 3, 2,
     * 1, and the particle switches from FLAME to SMOKE at the smoldering tier. The suppliers defer
     * construction, so vanilla properties are copied only when registration runs.
     */
    public static final DeferredBlock<Block> FLIMSY_TORCH = registerNoItem("flimsy_torch", () ->
            new FlimsyTorchBlock(ParticleTypes.FLAME, BlockBehaviour.Properties.ofFullCopy(Blocks.TORCH).randomTicks().lightLevel(px -> 14), 3));
    public static final DeferredBlock<Block> USED_TORCH = registerNoItem("used_torch", () ->
            new FlimsyTorchBlock(ParticleTypes.FLAME, BlockBehaviour.Properties.ofFullCopy(Blocks.TORCH).randomTicks().lightLevel(px -> 11), 2));
    public static final DeferredBlock<Block> SMOLDERING_TORCH = registerNoItem("smoldering_torch", () ->
            new FlimsyTorchBlock(ParticleTypes.SMOKE, BlockBehaviour.Properties.ofFullCopy(Blocks.TORCH).randomTicks().lightLevel(px -> 7), 1));
    /**
     * No randomTicks call here, so unlike the lit tiers this block never receives random ticks,
     * and its light level is fixed at 0.
     */
    public static final DeferredBlock<Block> BURNT_OUT_TORCH = registerNoItem("burnt_out_torch", () ->
            new BurntOutTorchBlock(ParticleTypes.SMOKE, BlockBehaviour.Properties.ofFullCopy(Blocks.TORCH).lightLevel(px -> 0)));
    /**
     * Wall variants mirror the standing tiers value for value, copying WALL_TORCH properties
     * instead of TORCH.
     */
    public static final DeferredBlock<Block> FLIMSY_WALL_TORCH = registerNoItem("flimsy_wall_torch", () ->
            new FlimsyWallTorchBlock(ParticleTypes.FLAME, BlockBehaviour.Properties.ofFullCopy(Blocks.WALL_TORCH).randomTicks().lightLevel(px -> 14), 3));
    public static final DeferredBlock<Block> USED_WALL_TORCH = registerNoItem("used_wall_torch", () ->
            new FlimsyWallTorchBlock(ParticleTypes.FLAME, BlockBehaviour.Properties.ofFullCopy(Blocks.WALL_TORCH).randomTicks().lightLevel(px -> 11), 2));
    public static final DeferredBlock<Block> SMOLDERING_WALL_TORCH = registerNoItem("smoldering_wall_torch", () ->
            new FlimsyWallTorchBlock(ParticleTypes.SMOKE, BlockBehaviour.Properties.ofFullCopy(Blocks.WALL_TORCH).randomTicks().lightLevel(px -> 7), 1));
    public static final DeferredBlock<Block> BURNT_OUT_WALL_TORCH = registerNoItem("burnt_out_wall_torch", () ->
            new BurntOutWallTorchBlock(ParticleTypes.SMOKE, BlockBehaviour.Properties.ofFullCopy(Blocks.WALL_TORCH).lightLevel(px -> 0)));

    /**
     * Copies the vanilla lantern's properties and adds random ticks; its block entity type is
     * declared in ModBlockEntities.
     */
    public static final DeferredBlock<Block> FLIMSY_LANTERN = registerNoItem("flimsy_lantern", () ->
            new FlimsyLanternBlock(BlockBehaviour.Properties.ofFullCopy(Blocks.LANTERN).randomTicks()));

    /**
     * Has an empty body; calling it still forces class initialization, which runs every static
     * registration above.
     */
    static void register() {
    }

    /**
     * Registers only the block, never an item; the returned DeferredBlock resolves to the instance
     * once registration has run.
     */
    private static <T extends Block>DeferredBlock<T> registerNoItem(String name, Supplier<T> block)
    {
        return Registration.BLOCKS.register(name, block);
    }

}
