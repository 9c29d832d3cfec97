// Stand-in for Minecraft's VoxelShape: the boxes of a block's outline, in block units.
package net.minecraft.world.phys.shapes;

import java.util.ArrayList;
import java.util.List;

public class VoxelShape {
    final List<double[]> boxes = new ArrayList<>();

    public VoxelShape(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
        boxes.add(new double[] {minX, minY, minZ, maxX, maxY, maxZ});
    }

    VoxelShape() {
    }
}
