// Stand-in for Minecraft's ItemInteractionResult: the answer to an item used on a block.
package net.minecraft.world;

public enum ItemInteractionResult {
    SUCCESS, CONSUME, PASS_TO_DEFAULT_BLOCK_INTERACTION
}
