package com.zensanix.flimsytorches.setup;

import com.zensanix.flimsytorches.FlimsyTorches;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.Item;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredRegister;

public class Registration {
    public static final DeferredRegister.Blocks BLOCKS = DeferredRegister.createBlocks(FlimsyTorches.MOD_ID);
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(Registries.ITEM, FlimsyTorches.MOD_ID);

    /**
     * Hands every register to the mod bus, then loads ModBlocks and ModItems so their entries exist
     * before the registry events run.
     */
    public static void register(IEventBus modEventBus) {
        BLOCKS.register(modEventBus);
        ITEMS.register(modEventBus);
        ModTabs.CREATIVE_MODE_TABS.register(modEventBus);
        ModBlockEntities.register(modEventBus);
        ModBlocks.register();
        ModItems.register();
    }
}
