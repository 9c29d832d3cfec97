// Stand-in for Minecraft's BlockItem: used on a block face, places its block there if it can survive, and uses up one item.
package net.minecraft.world.item;

import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class BlockItem extends Item {
    private final Block block;

    public BlockItem(Block block, Properties properties) {
        super(properties);
        this.block = block;
        BY_BLOCK.put(block, this);
    }

    @Override
    public InteractionResult useOn(UseOnContext context) {
        BlockPlaceContext placeContext = new BlockPlaceContext(context);
        BlockState state = getPlacementState(placeContext);
        // Needs air here, where Minecraft also places into replaceable blocks and refuses when an
        // entity is in the way.
        if (state == null || !placeContext.getLevel().getBlockState(placeContext.getClickedPos()).isAir()
                || !state.canSurvive(placeContext.getLevel(), placeContext.getClickedPos())) {
            return InteractionResult.FAIL;
        }
        placeContext.getLevel().setBlock(placeContext.getClickedPos(), state, 11);
        context.getItemInHand().shrink(1);
        return InteractionResult.SUCCESS;
    }

    protected BlockState getPlacementState(BlockPlaceContext context) {
        return block.getStateForPlacement(context);
    }
}
