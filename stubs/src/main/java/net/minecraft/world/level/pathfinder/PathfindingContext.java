// Stand-in for Minecraft's PathfindingContext: the level a mob finds its way in.
package net.minecraft.world.level.pathfinder;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.BlockGetter;

public record PathfindingContext(BlockGetter level, Mob mob) {
}
