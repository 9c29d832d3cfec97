/*
 * Gives villagers a ReplaceTorchGoal while any torch replacement option is enabled in the config.
 * register subscribes this class's static handlers and ChunkEvents to the game event bus; after
 * that, every entity tick passes through onVillagerTick, which adds the goal at most once per
 * villager by first scanning its existing goals.
 */
package com.zensanix.flimsytorches.util.handlers;

import com.zensanix.flimsytorches.config.ConfigWriter;
import com.zensanix.flimsytorches.entities.ai.ReplaceTorchGoal;
import com.zensanix.flimsytorches.events.ChunkEvents;

import net.minecraft.world.entity.npc.Villager;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.tick.EntityTickEvent;

public class EventHandler {
    public static void register() {
        NeoForge.EVENT_BUS.register(ChunkEvents.class);
        NeoForge.EVENT_BUS.register(EventHandler.class);
    }


    @SubscribeEvent
    public static void onVillagerTick(EntityTickEvent.Post event) {
        // The goal is only added while at least one of the three replacement flags is on; turning
        // all of them off stops new additions but leaves goals already added in place.
        if (ConfigWriter.ALLOW_BURNT_OUT_REPLACEMENT.get() || ConfigWriter.ALLOW_SMOLDERING_REPLACEMENT.get()
                || ConfigWriter.ALLOW_USED_REPLACEMENT.get()) {
            if (event.getEntity() instanceof Villager villager) {
                // Check if the goal already exists
                boolean hasTorchGoal = villager.goalSelector.getAvailableGoals().stream()
                        // A matching ReplaceTorchGoal means it already exists.
                        .anyMatch(goal -> goal.getGoal() instanceof ReplaceTorchGoal);
                // Without this check the goal would be added again on every tick; priority 6 ranks
                // it among the villager's other goals.
                if( !hasTorchGoal ) {
                    // Add our new ReplaceTorchGoal
                    villager.goalSelector.addGoal(6, new ReplaceTorchGoal(villager));
                }
            }
        }
    }


}
