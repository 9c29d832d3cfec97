// Stand-in for Minecraft's PathNavigation: finds a walk of standable spots to the target and takes one step of it a tick.
package net.minecraft.world.entity.ai.navigation;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.pathfinder.PathType;
import net.minecraft.world.level.pathfinder.PathfindingContext;
import net.minecraft.world.level.pathfinder.WalkNodeEvaluator;

public class PathNavigation {
    private static final int MAX_DISTANCE = 32;
    private final Mob mob;
    private final Deque<BlockPos> path = new ArrayDeque<>();

    public PathNavigation(Mob mob) {
        this.mob = mob;
    }

    /** Answers whether the spot can be reached; a breadth-first search over spots the mob can stand in. */
    public boolean moveTo(double x, double y, double z, double speed) {
        path.clear();
        BlockPos target = new BlockPos(Mth.floor(x), Mth.floor(y), Mth.floor(z));
        BlockPos start = mob.blockPosition();
        Map<BlockPos, BlockPos> cameFrom = new HashMap<>();
        Deque<BlockPos> open = new ArrayDeque<>();
        cameFrom.put(start, start);
        open.add(start);
        while (!open.isEmpty()) {
            BlockPos at = open.poll();
            if (at.equals(target)) {
                for (BlockPos step = at; !step.equals(start); step = cameFrom.get(step)) path.addFirst(step);
                return true;
            }
            for (Direction direction : new Direction[] {Direction.NORTH, Direction.SOUTH, Direction.WEST, Direction.EAST}) {
                for (int dy = -1; dy <= 1; dy++) {
                    BlockPos next = at.relative(direction).offset(0, dy, 0);
                    if (!cameFrom.containsKey(next) && next.distManhattan(start) <= MAX_DISTANCE && canStand(next)) {
                        cameFrom.put(next, at);
                        open.add(next);
                    }
                }
            }
        }
        return false;
    }

    public boolean isDone() {
        return path.isEmpty();
    }

    /** One step along the path; a step that was blocked since keeps the mob waiting. */
    public void tick() {
        BlockPos next = path.peek();
        if (next != null && canStand(next)) {
            path.poll();
            mob.setPos(next.getX() + 0.5, next.getY(), next.getZ() + 0.5);
        }
    }

    private boolean canStand(BlockPos pos) {
        PathfindingContext context = new PathfindingContext(mob.level(), mob);
        return WalkNodeEvaluator.getPathTypeStatic(context, pos.mutable()) == PathType.WALKABLE
                && mob.level().getBlockState(pos.above()).isAir();
    }
}
