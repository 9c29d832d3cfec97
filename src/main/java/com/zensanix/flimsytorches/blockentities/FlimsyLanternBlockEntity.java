/*
 * Block entity behind the lantern. It holds one inserted torch and burns it down over random
 * ticks. torchLevel drives removal, light and burning: -1 is empty, 0 is burnt out, and 1 to 3 are
 * smoldering, used and fresh. age counts the ticks spent at the current level. After each tick
 * step, the light level and torch level are copied into the block state, where light emission and
 * rendering read them. The stack, age and level all persist through NBT.
 */
package com.zensanix.flimsytorches.blockentities;

import com.zensanix.flimsytorches.blocks.FlimsyLanternBlock;
import com.zensanix.flimsytorches.config.ConfigWriter;
import com.zensanix.flimsytorches.setup.ModBlockEntities;
import com.zensanix.flimsytorches.setup.ModBlocks;
import com.zensanix.flimsytorches.setup.ModItems;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.Containers;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class FlimsyLanternBlockEntity extends BlockEntity {
    private ItemStack torchItem = ItemStack.EMPTY;
    private int age = 0;
    private int torchLevel = -1;

    public FlimsyLanternBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.FLIMSY_LANTERN.get(), pos, state);
    }

    /**
     * The stack is copied so that later changes to the caller's stack leave the stored one alone.
     * age restarts so that a new torch burns its full time.
     */
    public void setTorch(ItemStack stack) {
        this.torchItem = stack.copy();
        this.age = 0;
        this.torchLevel = getTorchLevel(stack);
        setChanged();
    }

    /**
     * The returned item follows the current torchLevel, not the stored stack. For example, a fresh
     * torch that has burned to level 1 comes back as a smoldering torch. The lantern is emptied
     * whatever the level.
     */
    public ItemStack removeTorch() {
        ItemStack result = ItemStack.EMPTY;
        switch (torchLevel) {
            case 0 -> result = new ItemStack(ModItems.BURNT_OUT_TORCH.get());
            case 1 -> result = new ItemStack(ModItems.SMOLDERING_TORCH.get());
            case 2 -> result = new ItemStack(ModItems.USED_TORCH.get());
            case 3 -> result = new ItemStack(ModItems.FLIMSY_TORCH.get());
            case -1 -> result = ItemStack.EMPTY;
        }
        this.torchItem = ItemStack.EMPTY;
        this.age = 0;
        this.torchLevel = -1;
        setChanged();
        return result;
    }

    public boolean hasTorch() {
        return torchLevel >= 0;
    }

    public int getTorchLevel() {
        return torchLevel;
    }

    /**
     * Any stack other than the three lit torch items maps to 0, so a burnt-out torch and an
     * unrelated item both count as burnt out.
     */
    public int getTorchLevel(ItemStack stack) {
        if(stack.is(ModBlocks.FLIMSY_TORCH.get().asItem())) {return 3;}
        if(stack.is(ModBlocks.USED_TORCH.get().asItem())) {return 2;}
        if(stack.is(ModBlocks.SMOLDERING_TORCH.get().asItem())) {return 1;}
        else {return 0;}
    }

    public void randomTick(ServerLevel serverLevel, BlockPos pos) {
        // Empty (-1) and burnt-out (0) lanterns never change here.
        if(torchLevel <= 0) { return; }
        int maxAge = 0;
        int nextTorchLevel = 0;
        double multiplier = ConfigWriter.LANTERN_AGE_MULTIPLIER.get();
        // A multiplier of 0 stops all burning in lanterns.
        if(multiplier == 0.0) {return;}
        switch(torchLevel) {
            case 1 -> {
                // For example, a burn age of 10 with multiplier 1.5 gives maxAge 15, while a
                // multiplier of 0.09 floors to 0, which also stops this stage.
                maxAge = Mth.floor(ConfigWriter.SMOLDERING_BURN_AGE.get() * multiplier);
                nextTorchLevel = 0;
            }
            case 2 -> {
                maxAge = Mth.floor(ConfigWriter.USED_BURN_AGE.get() * multiplier);
                nextTorchLevel = 1;
            }
            case 3 -> {
                maxAge = Mth.floor(ConfigWriter.FLIMSY_BURN_AGE.get() * multiplier);
                nextTorchLevel = 2;
            }
        }
        if(maxAge == 0) {return;}

        // The level drops on the tick after age reaches maxAge. With maxAge 15, a stage lasts 16
        // ticks: 15 increments, then the step down with age reset to 0.
        if(age >= maxAge) {
            torchLevel = nextTorchLevel;
            age = 0;
            if (torchLevel == 0) {
                serverLevel.playSound(null, pos, SoundEvents.FIRE_EXTINGUISH, SoundSource.BLOCKS, 1.0F, 1.0F);
            }
        }
        else {
            age++;
        }
        setChanged();
        BlockState blockState = serverLevel.getBlockState(pos);
        int newLight = getLightLevel();
        // LIGHT_LEVEL is copied into the state because light emission is read from the state.
        // UPDATE_ALL notifies neighbours and sends the change to clients.
        serverLevel.setBlock(pos, blockState
                .setValue(FlimsyLanternBlock.LIGHT_LEVEL, newLight)
                .setValue(FlimsyLanternBlock.TORCH_STATE, torchLevel),
                Block.UPDATE_ALL);
    }

    /**
     * Light per level is 15, 11 and 7, then 0 for burnt out or empty.
     */
    public int getLightLevel() {
        return switch (torchLevel) {
            case 3 -> 15;
            case 2 -> 11;
            case 1 -> 7;
            default -> 0;
        };
    }

    public void dropContents() {
        if (!torchItem.isEmpty() && level != null) {
            Containers.dropItemStack(level, worldPosition.getX(), worldPosition.getY(), worldPosition.getZ(), torchItem);
            torchItem = ItemStack.EMPTY;
        }
    }

    @Override
    public void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.loadAdditional(tag, registries);
        if (tag.contains("torchItem")) {
            torchItem = ItemStack.parseOptional(registries, tag.getCompound("torchItem"));
        } else {
            torchItem = ItemStack.EMPTY;
        }
        // Absent keys read as 0, so a tag without torchLevel loads as level 0.
        age = tag.getInt("age");
        torchLevel = tag.getInt("torchLevel");
    }

    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.saveAdditional(tag, registries);
        // The stack is written only when present, and loadAdditional treats a missing key as
        // empty.
        if (!torchItem.isEmpty()) {
            tag.put("torchItem", torchItem.save(registries));
        }
        tag.putInt("age", age);
        tag.putInt("torchLevel", torchLevel);
    }
}
