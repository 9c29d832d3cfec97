/*
 * Lantern block that can hold one of the mod's torches and lets it burn down. Player interaction
 * inserts, swaps or removes the torch through FlimsyLanternBlockEntity. It then writes HAS_TORCH,
 * LIGHT_LEVEL and TORCH_STATE into the block state with UPDATE_ALL. Random ticks are forwarded to
 * the block entity, which rewrites the same properties as the torch burns. Light emission is read
 * from LIGHT_LEVEL, and replacing the block with another drops any held torch.
 */
package com.zensanix.flimsytorches.blocks;

import com.zensanix.flimsytorches.blockentities.FlimsyLanternBlockEntity;
import com.zensanix.flimsytorches.setup.ModBlocks;
import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Containers;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class FlimsyLanternBlock extends BaseEntityBlock  {

    @Override
    protected MapCodec<? extends BaseEntityBlock> codec() {
        // simpleCodec rebuilds the block from its properties alone.
        return simpleCodec(FlimsyLanternBlock::new);
    }

    public static final BooleanProperty HANGING = BlockStateProperties.HANGING;

    public static final BooleanProperty WATERLOGGED = BlockStateProperties.WATERLOGGED;

    /**
     * Box units are pixels of a 16-pixel block: a 6x7x6 body on the floor, with a 4x2x4 cap on
     * top.
     */
    protected static final VoxelShape AABB = Shapes.or(
            Block.box(5.0, 0.0, 5.0, 11.0, 7.0, 11.0),
            Block.box(6.0, 7.0, 6.0, 10.0, 9.0, 10.0)
    );

    /**
     * The same lantern raised by one pixel, so it spans heights 1 to 10 instead of 0 to 9.
     */
    protected static final VoxelShape HANGING_AABB = Shapes.or(
            Block.box(5.0, 1.0, 5.0, 11.0, 8.0, 11.0),
            Block.box(6.0, 8.0, 6.0, 10.0, 10.0, 10.0)
    );

    // Flimsy Torches
    public static final BooleanProperty HAS_TORCH = BooleanProperty.create("has_torch");

    /**
     * The range 0 to 15 covers every value the block entity produces: 15, 11, 7 and 0.
     */
    public static final IntegerProperty LIGHT_LEVEL = IntegerProperty.create("light_level", 0, 15);

    /**
     * Mirrors the block entity's torchLevel from 0 to 3; an emptied lantern also stores 0 here.
     */
    public static final IntegerProperty TORCH_STATE = IntegerProperty.create("torch_state", 0, 3);

    public FlimsyLanternBlock(BlockBehaviour.Properties props) {
        super(props);

        registerDefaultState(this.stateDefinition.any()
                .setValue(HANGING, false)
                .setValue(HAS_TORCH, false)
                .setValue(LIGHT_LEVEL, 0)
                .setValue(TORCH_STATE,0)
        );
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new FlimsyLanternBlockEntity(pos, state);
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        // These four must be registered here, or setValue on them fails.
        builder.add(HANGING, HAS_TORCH, LIGHT_LEVEL, TORCH_STATE);
    }

    @Override
    public VoxelShape getShape(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
        return state.getValue(HANGING) ? HANGING_AABB : AABB;
    }

    @Override
    public RenderShape getRenderShape(BlockState pState) {
        return RenderShape.MODEL;
    }

    @Override
    public void animateTick(BlockState state, Level level, BlockPos pos, RandomSource random) {
        // Client effects are delegated to the vanilla lantern's animateTick, passing this block's
        // own state.
        Blocks.LANTERN.animateTick(state,level,pos,random);
    }

    @Override
    public BlockState getStateForPlacement(BlockPlaceContext ctx) {
        Direction direction = ctx.getClickedFace();
        // Only clicking the underside of a block hangs the lantern; any other face places it
        // standing.
        boolean ceiling = direction == Direction.DOWN;

        return this.defaultBlockState().setValue(HANGING, ceiling);
    }

    @Override
    public BlockState updateShape(BlockState pState, Direction pDirection, BlockState pNeighborState, LevelAccessor pLevel, BlockPos pPos, BlockPos pNeighborPos) {
        // A hanging lantern turns to air once the block above no longer has a sturdy bottom face.
        // Standing lanterns have no support check here.
        if (pState.getValue(HANGING) && pDirection == Direction.UP && !pNeighborState.isFaceSturdy(pLevel, pNeighborPos, Direction.DOWN)) {
            return Blocks.AIR.defaultBlockState();
        } else {
            return super.updateShape(pState,pDirection,pNeighborState,pLevel,pPos,pNeighborPos);
        }
    }

    @Override
    public void randomTick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        // Burning lives in the block entity, so this only forwards the tick when the entity is a
        // lantern.
        var be = level.getBlockEntity(pos);
        if (be instanceof FlimsyLanternBlockEntity lantern) {
            lantern.randomTick(level, pos);
        }
    }

    @Override
    public int getLightEmission(BlockState state, BlockGetter world, BlockPos pos) {
        // Light changes only when LIGHT_LEVEL is rewritten after the block entity changes level.
        return state.getValue(LIGHT_LEVEL);
    }

    @Override
    public ItemInteractionResult useItemOn(ItemStack stack, BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        // The client answers SUCCESS and changes nothing. The server performs the insert or
        // removal, and UPDATE_ALL syncs the result.
        if (level.isClientSide()) return ItemInteractionResult.SUCCESS;

        System.out.println("useItemOn");

        BlockEntity be = level.getBlockEntity(pos);

        System.out.println(level.getBlockEntity(pos));

        if (be instanceof FlimsyLanternBlockEntity lantern) {
            // Insert a new torch into the lantern
            if(isFlimsyTorch(stack)) {
                // If the lantern already has the same level of torch, do nothing
                if(lantern.hasTorch() && lantern.getTorchLevel() == lantern.getTorchLevel(stack)) {
                    // Inserting a torch of the same level is consumed without taking an item. This
                    // holds for burnt-out torches too, which are level 0 on both sides.
                    return ItemInteractionResult.CONSUME;
                }
                // Drop an existing torch, if any
                ItemStack old = lantern.removeTorch();
                // removeTorch returns EMPTY for an empty lantern, so nothing drops in that case.
                // Otherwise the old torch drops as the item matching its burned level.
                if(!old.isEmpty()) {
                    Containers.dropItemStack(level, pos.getX(), pos.getY(), pos.getZ(), old);
                }
                // Insert torch into the lantern
                lantern.setTorch(stack.split(1));

                // Play sound, update state
                level.playSound(null, pos, SoundEvents.ITEM_FRAME_PLACE, SoundSource.BLOCKS, 1.0F, 1.0F);
                // stack.split(1) above took one item off the held stack. The light value now comes
                // from the new torch, for example 15 for a fresh one.
                int light = lantern.getLightLevel();
                level.setBlock(pos, state
                        .setValue(HAS_TORCH, true)
                        .setValue(LIGHT_LEVEL, light)
                        .setValue(TORCH_STATE, lantern.getTorchLevel()),
                        Block.UPDATE_ALL);
                return ItemInteractionResult.CONSUME;
            }
            // Remove a torch
            else if(lantern.hasTorch()) {
                // Holding any item that isn't a torch takes the torch out, just as an empty hand
                // does.
                ItemStack removed = lantern.removeTorch();
                Containers.dropItemStack(level, pos.getX(), pos.getY(), pos.getZ(), removed);
                level.setBlock(pos, state
                        .setValue(HAS_TORCH, false)
                        .setValue(LIGHT_LEVEL, 0)
                        .setValue(TORCH_STATE, 0),
                        Block.UPDATE_ALL);
                return ItemInteractionResult.CONSUME;
            }
            // For an empty lantern with a non-torch item, control passes on to the empty-hand path
            // in useWithoutItem.
            return ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION;
        }

        return ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION;
    }

    @Override
    public InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hitResult) {
        System.out.println("useWithoutItem");

        BlockEntity be = level.getBlockEntity(pos);

        System.out.println(level.getBlockEntity(pos));

        // Remove a torch
        if (be instanceof FlimsyLanternBlockEntity lantern) {
            // An empty-hand click on a lantern with a torch drops it and resets the three
            // properties to their empty values.
            if (lantern.hasTorch()) {
                var removed = lantern.removeTorch();
                Containers.dropItemStack(level, pos.getX(), pos.getY(), pos.getZ(), removed);
                level.setBlock(pos, state
                        .setValue(HAS_TORCH, false)
                        .setValue(LIGHT_LEVEL, 0)
                        .setValue(TORCH_STATE, 0),
                        Block.UPDATE_ALL);
                return InteractionResult.CONSUME;
            }
            // An empty lantern leaves the click to other handlers.
            return InteractionResult.PASS;
        }

        return InteractionResult.PASS;
    }

    @Override
    public void onRemove(BlockState state, Level level, BlockPos pos, BlockState newState, boolean isMoving) {
        // State-only changes keep the same block, such as the light and torch-state updates
        // written with setBlock. These must not drop the torch or remove the block entity.
        if (!state.is(newState.getBlock())) {
            BlockEntity blockentity = level.getBlockEntity(pos);
            if (blockentity instanceof FlimsyLanternBlockEntity lantern) {
                // The dropped item matches the burned level, as in removeTorch, and an empty
                // lantern drops nothing.
                ItemStack stack = lantern.removeTorch();
                if (!stack.isEmpty()) {
                    Containers.dropItemStack(level, pos.getX(), pos.getY(), pos.getZ(), stack);
                }
            }

            // super.onRemove, which clears the block entity, runs only inside this branch, so
            // state-only changes keep the entity.
            super.onRemove(state, level, pos, newState, isMoving);
        }
    }

    private boolean isFlimsyTorch(ItemStack stack) {
        // All four torch stages count, including burnt out, which the block entity stores as level
        // 0 with no light.
        return stack.is(ModBlocks.FLIMSY_TORCH.get().asItem()) ||
                stack.is(ModBlocks.USED_TORCH.get().asItem()) ||
                stack.is(ModBlocks.SMOLDERING_TORCH.get().asItem()) ||
                stack.is(ModBlocks.BURNT_OUT_TORCH.get().asItem());
    }
}
