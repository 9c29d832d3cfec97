// Stand-in for Minecraft's SoundType: a material's place sound.
package net.minecraft.world.level.block;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;

public record SoundType(SoundEvent placeSound) {
    public static final SoundType WOOD = new SoundType(SoundEvents.WOOD_PLACE);

    public SoundEvent getPlaceSound() {
        return placeSound;
    }
}
