// Stand-in for Minecraft's WalkNodeEvaluator: air over a sturdy block is walkable.
package net.minecraft.world.level.pathfinder;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;

public class WalkNodeEvaluator {
    public static PathType getPathTypeStatic(PathfindingContext context, BlockPos.MutableBlockPos pos) {
        if (!context.level().getBlockState(pos).isAir()) return PathType.BLOCKED;
        BlockPos below = pos.below();
        return context.level().getBlockState(below).isFaceSturdy(context.level(), below, Direction.UP) ? PathType.WALKABLE : PathType.OPEN;
    }
}
