// Stand-in for Minecraft's BlockPlaceContext: the clicked position is the one beside the clicked face, where the block goes.
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;

public class BlockPlaceContext extends UseOnContext {
    public BlockPlaceContext(UseOnContext context) {
        super(context);
    }

    @Override
    public BlockPos getClickedPos() {
        return super.getClickedPos().relative(getClickedFace());
    }
}
