// Stand-in for Minecraft's VoxelShape: the boxes of a block's outline, in block units.
package net.minecraft.world.phys.shapes;

import java.util.List;

public record VoxelShape(List<double[]> boxes) {
}
