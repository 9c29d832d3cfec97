/*
 * Used-torch item that inherits all its behaviour from FlimsyTorchItem, handing it the standing
 * and wall blocks it is paired with.
 */
package com.zensanix.flimsytorches.items;

import net.minecraft.core.Direction;
import net.minecraft.world.level.block.Block;

public class UsedTorchItem extends FlimsyTorchItem {

    public UsedTorchItem(Block standingBlock, Block wallBlock, Properties pProperties, Direction pAttachmentDirection) {
        super(standingBlock, wallBlock, pProperties, pAttachmentDirection);
    }
}
