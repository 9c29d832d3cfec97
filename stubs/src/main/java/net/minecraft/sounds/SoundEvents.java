// Stand-in for Minecraft's SoundEvents: the sounds the mod plays.
package net.minecraft.sounds;

/**
 * Unregistered here, unlike Minecraft's sound registry entries.
 */
public class SoundEvents {
    public static final SoundEvent FIRE_EXTINGUISH = new SoundEvent("block.fire.extinguish");
    public static final SoundEvent GENERIC_EXTINGUISH_FIRE = new SoundEvent("entity.generic.extinguish_fire");
    public static final SoundEvent ITEM_FRAME_PLACE = new SoundEvent("entity.item_frame.place");
    public static final SoundEvent WOOD_PLACE = new SoundEvent("block.wood.place");
}
