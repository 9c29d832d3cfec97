// Stand-in for Minecraft's UseOnContext: an item used on a block face.
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;

public class UseOnContext {
    private final Level level;
    private final ItemStack itemStack;
    private final BlockHitResult hitResult;

    /**
     * Player and hand are dropped here, unlike Minecraft's context, which keeps them for getPlayer
     * and getHand.
     */
    public UseOnContext(Level level, Player player, InteractionHand hand, ItemStack itemStack, BlockHitResult hitResult) {
        this.level = level;
        this.itemStack = itemStack;
        this.hitResult = hitResult;
    }

    protected UseOnContext(UseOnContext other) {
        this(other.level, null, null, other.itemStack, other.hitResult);
    }

    public Level getLevel() { return level; }
    public ItemStack getItemInHand() { return itemStack; }
    public BlockPos getClickedPos() { return hitResult.blockPos(); }
    public Direction getClickedFace() { return hitResult.direction(); }
}
