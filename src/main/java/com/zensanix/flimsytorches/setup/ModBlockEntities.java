/*
 * Declares a deferred register for block entity types under the mod's namespace and queues one
 * type, flimsy_lantern, whose instances are created by FlimsyLanternBlockEntity::new and which is
 * valid only on the flimsy lantern block. Nothing is added to the game until register hands the
 * register to an event bus.
 */
package com.zensanix.flimsytorches.setup;

import com.zensanix.flimsytorches.FlimsyTorches;
import com.zensanix.flimsytorches.blockentities.FlimsyLanternBlockEntity;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModBlockEntities {

    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES = DeferredRegister
            .create(Registries.BLOCK_ENTITY_TYPE, FlimsyTorches.MOD_ID);
    /**
     * The builder lambda runs only when the registry fires, so ModBlocks.FLIMSY_LANTERN must
     * already be registered by then; build takes null for the data-fixer type.
     */
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<FlimsyLanternBlockEntity>>
            FLIMSY_LANTERN =BLOCK_ENTITIES.register("flimsy_lantern",
            () -> BlockEntityType.Builder.of(FlimsyLanternBlockEntity::new,
                    ModBlocks.FLIMSY_LANTERN.get()).build(null));


    public static void register(IEventBus eventBus) {
        BLOCK_ENTITIES.register(eventBus);
    }


}
