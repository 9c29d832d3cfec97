/*
 * Declares a creative mode tab register under the mod ID and one tab with a flimsy torch icon, a
 * translated title and the mod's five items. The tab only exists once CREATIVE_MODE_TABS is
 * registered on an event bus, and its icon and contents are fetched lazily from ModItems.
 */
package com.zensanix.flimsytorches.setup;

import com.zensanix.flimsytorches.FlimsyTorches;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModTabs {
    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS = DeferredRegister.create(Registries.CREATIVE_MODE_TAB, FlimsyTorches.MOD_ID);

    public static final DeferredHolder<CreativeModeTab, CreativeModeTab> FLIMSY_TAB = CREATIVE_MODE_TABS.register("flimsy_tab", () -> CreativeModeTab.builder()
            .icon(() -> new ItemStack(ModItems.FLIMSY_TORCH.get()))
            .title(Component.translatable("itemGroup.flimsy_tab"))
            .displayItems((parameters, output) -> {
                // Items appear in this order, from the freshest torch tier down to burnt out, then
                // the lantern.
                output.accept(ModItems.FLIMSY_TORCH.get());
                output.accept(ModItems.USED_TORCH.get());
                output.accept(ModItems.SMOLDERING_TORCH.get());
                output.accept(ModItems.BURNT_OUT_TORCH.get());
                output.accept(ModItems.FLIMSY_LANTERN.get());
            }).build());
}
