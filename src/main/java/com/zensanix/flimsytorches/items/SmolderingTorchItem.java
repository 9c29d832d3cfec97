/*
 * Item for the smoldering torch tier, adding no behaviour of its own: every constructor argument
 * passes straight to FlimsyTorchItem.
 */
package com.zensanix.flimsytorches.items;

import net.minecraft.core.Direction;
import net.minecraft.world.level.block.Block;

public class SmolderingTorchItem extends FlimsyTorchItem {

    public SmolderingTorchItem(Block standingBlock, Block wallBlock, Properties pProperties, Direction pAttachmentDirection) {
        super(standingBlock, wallBlock, pProperties, pAttachmentDirection);
    }
}
