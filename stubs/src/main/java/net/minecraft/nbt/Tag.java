// Stand-in for Minecraft's NBT Tag: a saved value with its type id (9 list, 10 compound).
package net.minecraft.nbt;

public interface Tag {
    byte TAG_LIST = 9;
    byte TAG_COMPOUND = 10;

    int getId();
}
