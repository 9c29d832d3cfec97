// Stand-in for Minecraft's BlockState: a block with a value for each of its properties; equal when both match.
package net.minecraft.world.level.block.state;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.properties.Property;

public class BlockState {
    private final Block block;
    private final Map<Property<?>, Object> values;

    BlockState(Block block, Map<Property<?>, Object> values) {
        this.block = block;
        this.values = values;
    }

    public Block getBlock() {
        return block;
    }

    public boolean is(Block other) {
        return block == other;
    }

    public boolean isAir() {
        // Only Blocks.AIR counts here; Minecraft also treats cave air and void air as air.
        return block == Blocks.AIR;
    }

    @SuppressWarnings("unchecked")
    public <T> T getValue(Property<T> property) {
        if (!values.containsKey(property)) {
            throw new IllegalArgumentException("Cannot get property " + property.getName() + " as it does not exist in " + block);
        }
        return (T) values.get(property);
    }

    public <T, V extends T> BlockState setValue(Property<T> property, V value) {
        if (!values.containsKey(property) || !property.getPossibleValues().contains(value)) {
            throw new IllegalArgumentException("Cannot set property " + property.getName() + " to " + value + " on " + block);
        }
        // Each call builds a new state, while Minecraft returns a shared cached instance, so two
        // states with the same values are equal here but not the same object.
        Map<Property<?>, Object> changed = new LinkedHashMap<>(values);
        changed.put(property, value);
        return new BlockState(block, changed);
    }

    /** In the stand-in every block that occludes is sturdy on all its faces. */
    public boolean isFaceSturdy(BlockGetter level, BlockPos pos, Direction face) {
        return block.properties.canOcclude;
    }

    public boolean canSurvive(LevelReader level, BlockPos pos) {
        return block.canSurvive(this, level, pos);
    }

    public BlockState updateShape(Direction direction, BlockState neighbour, LevelAccessor level, BlockPos pos, BlockPos neighbourPos) {
        return block.updateShape(this, direction, neighbour, level, pos, neighbourPos);
    }

    public int getLightEmission(BlockGetter level, BlockPos pos) {
        return block.getLightEmission(this, level, pos);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BlockState s && s.block == block && s.values.equals(values);
    }

    @Override
    public int hashCode() {
        return block.hashCode() * 31 + values.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder text = new StringBuilder(block.toString());
        values.forEach((property, value) -> text.append('[').append(property.getName()).append('=').append(value).append(']'));
        return text.toString();
    }
}
