/*
 * Entry point of the mod. The constructor registers the mod's content on the mod event bus, sets
 * up the game-side handlers and registers a common config. It then adds three listeners: config
 * loading and config reloading both rebuild the external torch list from the config, and data
 * generation adds a block tag provider.
 */
package com.zensanix.flimsytorches;

import com.zensanix.flimsytorches.config.ConfigWriter;
import com.zensanix.flimsytorches.data.ModBlockTagsProvider;
import com.zensanix.flimsytorches.setup.Registration;
import com.zensanix.flimsytorches.util.handlers.EventHandler;
import com.zensanix.flimsytorches.util.handlers.ExternalTorchRegistryHandler;
import com.mojang.logging.LogUtils;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.config.ModConfigEvent;
import net.neoforged.neoforge.data.event.GatherDataEvent;

import org.slf4j.Logger;

@Mod(FlimsyTorches.MOD_ID)
public class FlimsyTorches
{
    public static final String MOD_ID = "flimsytorches";

    public static final Logger LOGGER = LogUtils.getLogger();

    public FlimsyTorches(IEventBus modEventBus, ModContainer modContainer)
    {
        Registration.register(modEventBus);
        EventHandler.register();
        modContainer.registerConfig(ModConfig.Type.COMMON, ConfigWriter.CONFIG);

        // Loading and Reloading share one handler, so the external torch list is rebuilt at
        // startup and again whenever the config file changes.
        modEventBus.addListener(ModConfigEvent.Loading.class, this::onModConfigLoad);
        modEventBus.addListener(ModConfigEvent.Reloading.class, this::onModConfigLoad);
        modEventBus.addListener(this::onGatherData);
    }

    private void onGatherData(GatherDataEvent event)
    {
        // The provider is added only when the data run asks for server data.
        event.getGenerator().addProvider(event.includeServer(), new ModBlockTagsProvider(event.getGenerator().getPackOutput(),
                event.getLookupProvider(), MOD_ID, event.getExistingFileHelper()));
    }

    private void onModConfigLoad(ModConfigEvent event)
    {
        // This identity check against the registered spec means only this mod's common config
        // triggers the reload.
        if(event.getConfig().getSpec() == ConfigWriter.CONFIG)
        {
            ExternalTorchRegistryHandler.loadOtherTorchesFromConfig();
        }
    }
}
