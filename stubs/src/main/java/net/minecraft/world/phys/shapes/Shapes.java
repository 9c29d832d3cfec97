// Stand-in for Minecraft's Shapes: joins shapes.
package net.minecraft.world.phys.shapes;

import java.util.ArrayList;
import java.util.List;

/**
 * Appends boxes; Minecraft merges overlaps instead.
 */
public class Shapes {
    public static VoxelShape or(VoxelShape first, VoxelShape... others) {
        List<double[]> boxes = new ArrayList<>(first.boxes());
        for (VoxelShape other : others) boxes.addAll(other.boxes());
        return new VoxelShape(boxes);
    }
}
