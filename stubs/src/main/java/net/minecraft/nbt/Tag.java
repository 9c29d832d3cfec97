// Stand-in for Minecraft's NBT Tag: a saved value with its type id (9 list, 10 compound).
package net.minecraft.nbt;

public interface Tag {
    int getId();
}
