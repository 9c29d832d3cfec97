// Stand-in for Minecraft's Blocks: the vanilla blocks the mod reads and copies, registered as minecraft:<name>.
package net.minecraft.world.level.block;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;

public class Blocks {
    public static final Block AIR = register("air", new Block(Properties.of().noOcclusion()));
    public static final Block STONE = register("stone", new Block(Properties.of()));
    public static final Block TORCH = register("torch", new TorchBlock(ParticleTypes.FLAME, Properties.of().noOcclusion().lightLevel(state -> 14)));
    public static final Block WALL_TORCH = register("wall_torch", new WallTorchBlock(ParticleTypes.FLAME, Properties.of().noOcclusion().lightLevel(state -> 14)));
    /**
     * This lantern has only HANGING; Minecraft's lantern also has WATERLOGGED.
     */
    public static final Block LANTERN = register("lantern", new Block(Properties.of().noOcclusion().lightLevel(state -> 15)) {
        @Override
        protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
            builder.add(BlockStateProperties.HANGING);
        }
    });

    private static Block register(String name, Block block) {
        return BuiltInRegistries.BLOCK.register(ResourceLocation.withDefaultNamespace(name), block);
    }
}
