// Stand-in for NeoForge's mod loader: loads the mod as NeoForge would, and runs its data generation.
package net.neoforged.fml;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.core.UnmodifiableConfig;
import com.electronwill.nightconfig.core.file.FileNotFoundAction;
import com.electronwill.nightconfig.toml.TomlParser;
import com.zensanix.flimsytorches.FlimsyTorches;
import com.zensanix.flimsytorches.FlimsyTorchesClient;

import net.minecraft.client.Minecraft;
import net.minecraft.client.User;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.data.DataGenerator;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.config.ModConfigEvent;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.common.data.ExistingFileHelper;
import net.neoforged.neoforge.data.event.GatherDataEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

/**
 * Loads one mod in order: constructor, client entry and subscriber, RegisterEvent for four
 * registries, configs, then client setup; reloadConfigs reads the static container and folder, so
 * load must run first.
 */
public final class StandInHost {
    private static final Logger LOGGER = LoggerFactory.getLogger(StandInHost.class);
    private static ModContainer container;
    private static Path gameFolder;

    /**
     * Arguments: [client|server|data] [folder]. client (the default) and server load the mod with
     * the folder as game folder (by default the working folder); data writes the generated files
     * into the folder (by default src/generated/resources). The player is -Dplayer.name (Dev).
     */
    public static void main(String[] args) throws IOException {
        String mode = args.length > 0 ? args[0] : "client";
        if (mode.equals("data")) {
            runData(Path.of(args.length > 1 ? args[1] : "src/generated/resources"));
        } else {
            load(Path.of(args.length > 1 ? args[1] : "."), mode.equals("client"));
        }
    }

    public static ModContainer load(Path folder, boolean client) {
        gameFolder = folder;
        IEventBus modBus = BusBuilder.builder().build();
        container = new ModContainer(FlimsyTorches.MOD_ID, modBus);
        new FlimsyTorches(modBus, container);
        if (client) {
            new Minecraft(new User(System.getProperty("player.name", "Dev")));
            new FlimsyTorchesClient(container);
            // Only this class is subscribed, and its dist list is not checked, where NeoForge
            // scans every annotated class and skips those for the other side.
            boolean onModBus = FlimsyTorchesClient.class.getAnnotation(EventBusSubscriber.class).bus() == EventBusSubscriber.Bus.MOD;
            (onModBus ? modBus : NeoForge.EVENT_BUS).register(FlimsyTorchesClient.class);
        }
        for (Registry<?> registry : List.of(BuiltInRegistries.BLOCK, BuiltInRegistries.ITEM, BuiltInRegistries.BLOCK_ENTITY_TYPE, BuiltInRegistries.CREATIVE_MODE_TAB)) {
            modBus.post(new RegisterEvent(registry));
        }
        loadConfigs(false);
        if (client) modBus.post(new FMLClientSetupEvent());
        LOGGER.info("Loaded {} as {}", FlimsyTorches.MOD_ID, client ? "client" : "server");
        LOGGER.info("Blocks: {}", modEntries(BuiltInRegistries.BLOCK));
        LOGGER.info("Items: {}", modEntries(BuiltInRegistries.ITEM));
        LOGGER.info("Block entity types: {}", modEntries(BuiltInRegistries.BLOCK_ENTITY_TYPE));
        for (var tabId : modEntries(BuiltInRegistries.CREATIVE_MODE_TAB)) {
            var tab = BuiltInRegistries.CREATIVE_MODE_TAB.get(tabId);
            LOGGER.info("Creative tab {} ({}), icon {}: {}", tabId, tab.getDisplayName().key(), tab.getIconItem(), tab.getDisplayItems());
        }
        return container;
    }

    /** Reads the config files again, as NeoForge does when one changes. */
    public static void reloadConfigs() {
        loadConfigs(true);
    }

    private static void loadConfigs(boolean reload) {
        for (ModConfig config : container.getConfigs()) {
            Path file = gameFolder.resolve("config").resolve(config.getFileName());
            // A missing file leaves every value at its default and no file is written, where
            // NeoForge creates the file filled with defaults.
            UnmodifiableConfig read = Files.exists(file) ? new TomlParser().parse(file, FileNotFoundAction.THROW_ERROR) : Config.inMemory();
            config.getSpec().acceptConfig(read);
            container.getEventBus().post(reload ? new ModConfigEvent.Reloading(config) : new ModConfigEvent.Loading(config));
        }
    }

    public static void runData(Path output) throws IOException {
        load(Path.of("."), false);
        DataGenerator generator = new DataGenerator(output);
        container.getEventBus().post(new GatherDataEvent(generator, new ExistingFileHelper(), CompletableFuture.completedFuture(new HolderLookup.Provider()), true));
        generator.run();
        LOGGER.info("Data generated into {}", output);
    }

    private static List<net.minecraft.resources.ResourceLocation> modEntries(Registry<?> registry) {
        return registry.keySet().stream().filter(id -> id.namespace().equals(FlimsyTorches.MOD_ID)).toList();
    }
}
