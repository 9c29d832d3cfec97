// Stand-in for Minecraft's Player: the mod never reads the player who uses an item or block.
package net.minecraft.world.entity.player;

public abstract class Player {
}
