/*
 * Item for the burnt-out torch tier; it only forwards its standing block, wall block, properties
 * and attachment direction to FlimsyTorchItem.
 */
package com.zensanix.flimsytorches.items;

import net.minecraft.core.Direction;
import net.minecraft.world.level.block.Block;

public class BurntOutTorchItem extends FlimsyTorchItem {

    public BurntOutTorchItem(Block standingBlock, Block wallBlock, Properties pProperties, Direction pAttachmentDirection) {
        super(standingBlock, wallBlock, pProperties, pAttachmentDirection);
    }
}
