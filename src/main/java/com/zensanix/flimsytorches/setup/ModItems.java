/*
 * Queues one item per torch tier and one for the lantern in Registration.ITEMS, each bound to
 * blocks from ModBlocks. Every torch item receives its tier's standing and wall block with
 * Direction.UP as the attachment direction, while the lantern uses a plain BlockItem. Item
 * creation is deferred, so the block lookups inside each lambda run only during registration,
 * after the blocks exist.
 */
package com.zensanix.flimsytorches.setup;

import com.zensanix.flimsytorches.items.BurntOutTorchItem;
import com.zensanix.flimsytorches.items.FlimsyTorchItem;
import com.zensanix.flimsytorches.items.SmolderingTorchItem;
import com.zensanix.flimsytorches.items.UsedTorchItem;

import net.minecraft.core.Direction;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.neoforged.neoforge.registries.DeferredHolder;

public class ModItems {

    /**
     * ModBlocks lookups with get() belong inside the supplier: evaluated when this class
     * initializes, the blocks would not yet be bound and get would fail.
     */
    public static final DeferredHolder<Item, Item> FLIMSY_TORCH = Registration.ITEMS.register("flimsy_torch", () ->
            new FlimsyTorchItem(ModBlocks.FLIMSY_TORCH.get(), ModBlocks.FLIMSY_WALL_TORCH.get(),
                    new Item.Properties(), Direction.UP));
    public static final DeferredHolder<Item, Item> USED_TORCH = Registration.ITEMS.register("used_torch", () ->
            new UsedTorchItem(ModBlocks.USED_TORCH.get(), ModBlocks.USED_WALL_TORCH.get(),
                    new Item.Properties(), Direction.UP));
    public static final DeferredHolder<Item, Item> SMOLDERING_TORCH = Registration.ITEMS.register("smoldering_torch", () ->
            new SmolderingTorchItem(ModBlocks.SMOLDERING_TORCH.get(), ModBlocks.SMOLDERING_WALL_TORCH.get(),
                    new Item.Properties(), Direction.UP));
    public static final DeferredHolder<Item, Item> BURNT_OUT_TORCH = Registration.ITEMS.register("burnt_out_torch", () ->
            new BurntOutTorchItem(ModBlocks.BURNT_OUT_TORCH.get(), ModBlocks.BURNT_OUT_WALL_TORCH.get(),
                    new Item.Properties(), Direction.UP));
    /**
     * A plain BlockItem, so the lantern places only its single block with no wall variant.
     */
    public static final DeferredHolder<Item, Item> FLIMSY_LANTERN = Registration.ITEMS.register("flimsy_lantern", () ->
            new BlockItem(ModBlocks.FLIMSY_LANTERN.get(), new Item.Properties()));

    /**
     * Empty; calling it only triggers class initialization so the static item registrations above
     * run.
     */
    static void register() {
    }


}
