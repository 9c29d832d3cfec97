package com.zensanix.flimsytorches;

import net.minecraft.client.Minecraft;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.client.gui.ConfigurationScreen;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;

/**
 * Because dist is CLIENT, this entry class is only constructed on the physical client, so
 * client-only classes such as Minecraft can be used here.
 */
@Mod(value = FlimsyTorches.MOD_ID, dist = Dist.CLIENT)
@EventBusSubscriber(modid = FlimsyTorches.MOD_ID, bus = EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class FlimsyTorchesClient {
    public FlimsyTorchesClient(ModContainer container) {
        // Allows NeoForge to create a config screen for this mod's configs.
        // The config screen is accessed by going to the Mods screen > clicking on your mod > clicking on config.
        container.registerExtensionPoint(IConfigScreenFactory.class, ConfigurationScreen::new);
    }

    @SubscribeEvent
    static void onClientSetup(FMLClientSetupEvent event) {
        FlimsyTorches.LOGGER.info("HELLO FROM CLIENT SETUP");
        // getUser() belongs to the client instance and is only reachable on the client side.
        FlimsyTorches.LOGGER.info("MINECRAFT NAME >> {}", Minecraft.getInstance().getUser().getName());
    }
}
