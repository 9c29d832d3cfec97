/*
 * Loads the mod once, capturing what the load writes to System.err. The config sets the flimsy
 * torch age to 2 and lists a lantern and an unknown id as other ground torches. The tests check
 * the registered blocks, items, block entity type and creative tab, and how the other-torch sets
 * and config values change on reload. They also check the client config screen and the line that
 * logs the player name.
 */
package com.zensanix.flimsytorches;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;
import java.util.Set;

import com.zensanix.flimsytorches.config.ConfigWriter;
import com.zensanix.flimsytorches.setup.ModItems;
import com.zensanix.flimsytorches.setup.ModTabs;
import com.zensanix.flimsytorches.util.handlers.ExternalTorchRegistryHandler;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.neoforge.client.gui.ConfigurationScreen;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;

class LoadingTest {
    /**
     * Filled once in the BeforeAll method and read by more than one test.
     */
    static String loadLog;

    @BeforeAll
    static void load() {
        // The property is set before loading, so the load log must contain MINECRAFT NAME >>
        // Tester.
        System.setProperty("player.name", "Tester");
        loadLog = logOf(() -> Game.load("""
                [torch_duration]
                flimsyTorchAge = 2
                [other_torches]
                otherGroundTorches = ["minecraft:lantern", "othermod:other_torch"]
                """));
    }

    /**
     * Swaps System.err for a buffer while run executes and restores it in finally, so a run that
     * throws cannot leave stderr redirected.
     */
    static String logOf(Runnable run) {
        PrintStream err = System.err;
        ByteArrayOutputStream captured = new ByteArrayOutputStream();
        System.setErr(new PrintStream(captured, true));
        try {
            run.run();
        } finally {
            System.setErr(err);
        }
        return captured.toString();
    }

    static List<String> ids(List<ItemStack> stacks) {
        // Maps each stack to its registry path without the namespace, for example flimsy_lantern.
        return stacks.stream().map(stack -> BuiltInRegistries.ITEM.getKey(stack.getItem()).path()).toList();
    }

    @Test
    void registersBlocksItemsBlockEntityAndTab() {
        for (String block : List.of("flimsy_torch", "used_torch", "smoldering_torch", "burnt_out_torch", "flimsy_wall_torch",
                "used_wall_torch", "smoldering_wall_torch", "burnt_out_wall_torch", "flimsy_lantern")) {
            assertTrue(BuiltInRegistries.BLOCK.containsKey(ResourceLocation.fromNamespaceAndPath("flimsytorches", block)), block);
        }
        // Five items in all, the same five the tab lists: four torch stages and the lantern, with
        // no separate wall torch items.
        assertEquals(5, BuiltInRegistries.ITEM.keySet().size());
        assertTrue(BuiltInRegistries.BLOCK_ENTITY_TYPE.containsKey(ResourceLocation.parse("flimsytorches:flimsy_lantern")));
        var tab = BuiltInRegistries.CREATIVE_MODE_TAB.get(ResourceLocation.parse("flimsytorches:flimsy_tab"));
        assertSame(ModTabs.FLIMSY_TAB.get(), tab);
        // The tab lists items in stage order, with the lantern last.
        assertEquals(List.of("flimsy_torch", "used_torch", "smoldering_torch", "burnt_out_torch", "flimsy_lantern"), ids(tab.getDisplayItems()));
        assertSame(ModItems.FLIMSY_TORCH.get(), tab.getIconItem().getItem());
    }

    @Test
    void configValuesAndTorchListsOnLoadAndReload() {
        // On load, the vanilla torch and wall torch are in their sets, and the listed lantern
        // joins the ground set. The unknown othermod id is left out and only produces an error
        // line that names it.
        assertEquals(2, ConfigWriter.FLIMSY_BURN_AGE.get());
        assertEquals(Set.of(Blocks.TORCH, Blocks.LANTERN), ExternalTorchRegistryHandler.otherTorchBlocks);
        assertEquals(Set.of(Blocks.WALL_TORCH), ExternalTorchRegistryHandler.otherWallTorchBlocks);
        assertTrue(loadLog.contains("Invalid torch block ID in config: othermod:other_torch"), loadLog);

        String reloadLog = logOf(() -> Game.config("""
                [other_torches]
                otherWallTorches = ["minecraft:lantern", "othermod:other_wall_torch"]
                """));
        // The reloaded config omits flimsyTorchAge, so the age falls back to 5. Omitting
        // otherGroundTorches takes the lantern out of the ground set, and the new list adds it to
        // the wall set.
        assertEquals(5, ConfigWriter.FLIMSY_BURN_AGE.get());
        assertEquals(Set.of(Blocks.TORCH), ExternalTorchRegistryHandler.otherTorchBlocks);
        assertEquals(Set.of(Blocks.WALL_TORCH, Blocks.LANTERN), ExternalTorchRegistryHandler.otherWallTorchBlocks);
        assertTrue(reloadLog.contains("Invalid wall torch block ID in config: othermod:other_wall_torch"), reloadLog);
    }

    @Test
    void clientGetsConfigScreenAndLogsPlayerName() {
        // The container must offer an IConfigScreenFactory whose screen is a ConfigurationScreen
        // for this same container.
        var screen = Game.container.getCustomExtension(IConfigScreenFactory.class).orElseThrow().createScreen(Game.container, null);
        assertSame(Game.container, ((ConfigurationScreen) screen).getMod());
        assertTrue(loadLog.contains("MINECRAFT NAME >> Tester"), loadLog);
    }
}
