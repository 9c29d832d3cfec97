// Stand-in for Minecraft's Activity: the activities the mod asks a villager's brain about.
package net.minecraft.world.entity.schedule;

public record Activity(String name) {
    public static final Activity PANIC = new Activity("panic");
    public static final Activity PLAY = new Activity("play");
    public static final Activity RAID = new Activity("raid");
}
