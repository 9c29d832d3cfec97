// Stand-in for Minecraft's HolderLookup: the registry access handed to saving, loading and data generation.
package net.minecraft.core;

public interface HolderLookup {
    class Provider {
    }
}
