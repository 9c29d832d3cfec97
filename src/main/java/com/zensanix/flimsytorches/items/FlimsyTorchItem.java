package com.zensanix.flimsytorches.items;

import net.minecraft.core.Direction;
import net.minecraft.world.item.StandingAndWallBlockItem;
import net.minecraft.world.level.block.Block;

/**
 * Torch item that places the standing block, or the wall block on a side. The used, smoldering and
 * burnt-out items extend it.
 */
public class FlimsyTorchItem extends StandingAndWallBlockItem {

    public FlimsyTorchItem(Block standingBlock, Block wallBlock, Properties pProperties, Direction pAttachmentDirection) {
        super(standingBlock, wallBlock, pProperties, pAttachmentDirection);
    }
}
