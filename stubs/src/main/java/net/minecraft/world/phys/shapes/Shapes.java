// Stand-in for Minecraft's Shapes: joins shapes.
package net.minecraft.world.phys.shapes;

public class Shapes {
    public static VoxelShape or(VoxelShape first, VoxelShape... others) {
        VoxelShape joined = new VoxelShape();
        joined.boxes.addAll(first.boxes);
        for (VoxelShape other : others) joined.boxes.addAll(other.boxes);
        return joined;
    }
}
