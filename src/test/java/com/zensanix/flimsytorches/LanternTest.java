/*
 * Exercises the flimsy lantern through its item and block hooks, on the stone floor that
 * Game.level builds. Putting a torch item in sets HAS_TORCH, LIGHT_LEVEL and TORCH_STATE from the
 * torch's stage. A block entity keeps the torch and its age, and random ticks burn the torch down.
 * An empty hand or any other item takes the torch out as a dropped item. Drops and sounds are read
 * from the level's drops and sounds lists, so every index in an assertion counts all earlier drops
 * or sounds in that level.
 */
package com.zensanix.flimsytorches;

import static com.zensanix.flimsytorches.blocks.FlimsyLanternBlock.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import com.zensanix.flimsytorches.blockentities.FlimsyLanternBlockEntity;
import com.zensanix.flimsytorches.setup.ModBlocks;
import com.zensanix.flimsytorches.setup.ModItems;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

class LanternTest {
    /**
     * POS is one block above the floor at y 64, so the lantern item used on POS.below() with face
     * UP ends up at POS.
     */
    static final BlockPos POS = new BlockPos(0, 65, 0);
    /**
     * CEILING lies above the floor. Tests set stone there before hanging a lantern below it.
     */
    static final BlockPos CEILING = new BlockPos(3, 68, 0);

    @BeforeAll
    static void load() {
        Game.load("");
    }

    /** A level with a flimsy lantern placed on the floor at POS by its item. */
    static ServerLevel withLantern() {
        ServerLevel level = Game.level();
        // Using the item on the floor's top face places the lantern at POS the way a player would.
        Game.useOn(level, new ItemStack(ModItems.FLIMSY_LANTERN.get()), POS.below(), Direction.UP);
        return level;
    }

    /** The host's use of a block: useItemOn, then useWithoutItem when it passes to the default interaction. */
    static void use(ServerLevel level, BlockPos pos, ItemStack stack) {
        BlockState state = level.getBlockState(pos);
        BlockHitResult hit = new BlockHitResult(pos, Direction.UP);
        // PASS_TO_DEFAULT_BLOCK_INTERACTION is how useItemOn hands the click on to useWithoutItem.
        // Any other result means useItemOn handled the click itself.
        if (state.getBlock().useItemOn(stack, state, level, pos, null, InteractionHand.MAIN_HAND, hit) == ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION) {
            state.getBlock().useWithoutItem(state, level, pos, null, hit);
        }
    }

    static Item dropped(Level level, int index) {
        // The index counts drops in the order they happened across the whole level.
        return level.drops.get(index).getItem();
    }

    @Test
    void placesStandingOrHangingAndEmpty() {
        ServerLevel level = withLantern();
        // A fresh lantern is unlit: not hanging, holding no torch, at light 0, and its block
        // entity holds no torch.
        assertEquals(ModBlocks.FLIMSY_LANTERN.get().defaultBlockState(), level.getBlockState(POS));
        assertFalse(level.getBlockState(POS).getValue(HANGING) || level.getBlockState(POS).getValue(HAS_TORCH));
        assertEquals(0, level.getBlockState(POS).getValue(LIGHT_LEVEL));
        assertFalse(((FlimsyLanternBlockEntity) level.getBlockEntity(POS)).hasTorch());

        level.setBlock(CEILING, Blocks.STONE.defaultBlockState(), 3);
        // Clicking the DOWN face of the ceiling stone puts the lantern below it as a hanging
        // lantern with its own block entity.
        Game.useOn(level, new ItemStack(ModItems.FLIMSY_LANTERN.get()), CEILING, Direction.DOWN);
        assertTrue(level.getBlockState(CEILING.below()).getValue(HANGING));
        assertInstanceOf(FlimsyLanternBlockEntity.class, level.getBlockEntity(CEILING.below()));
    }

    @Test
    void eachTorchGoesInWithItsLightAndStage() {
        ServerLevel level = withLantern();
        var torches = List.of(ModItems.FLIMSY_TORCH, ModItems.USED_TORCH, ModItems.SMOLDERING_TORCH, ModItems.BURNT_OUT_TORCH);
        // Light per stage is 15 for flimsy, 11 for used, 7 for smoldering and 0 for burnt out.
        // Light emission must equal LIGHT_LEVEL, while TORCH_STATE runs the other way, from 3 down
        // to 0.
        int[] lights = {15, 11, 7, 0};
        for (int i = 0; i < 4; i++) {
            // A stack of two shows that each insertion takes exactly one torch.
            ItemStack stack = new ItemStack(torches.get(i).get(), 2);
            use(level, POS, stack);
            BlockState state = level.getBlockState(POS);
            assertEquals(1, stack.getCount());
            assertTrue(state.getValue(HAS_TORCH));
            assertEquals(lights[i], state.getValue(LIGHT_LEVEL));
            assertEquals(lights[i], state.getLightEmission(level, POS));
            assertEquals(3 - i, state.getValue(TORCH_STATE));
            // Each new torch swaps out the previous one, so the drop count equals i. For i = 2,
            // the flimsy and used torches have been inserted, and the flimsy one is the only drop
            // so far.
            assertEquals(i, level.drops.size());
            if (i > 0) assertSame(torches.get(i - 1).get(), dropped(level, i - 1));
        }
        // After four insertions, index 3 holds the item frame placing sound.
        assertEquals(new Level.Sound(POS, SoundEvents.ITEM_FRAME_PLACE), level.sounds.get(3));

        // Inserting a torch at the stage already inside does nothing: the stack keeps its one item
        // and no drop is added.
        ItemStack sameStage = new ItemStack(ModItems.BURNT_OUT_TORCH.get());
        use(level, POS, sameStage);
        assertEquals(1, sameStage.getCount());
        assertEquals(3, level.drops.size());
    }

    @Test
    void anotherItemOrAnEmptyHandTakesTheTorchOut() {
        ServerLevel level = withLantern();
        // The empty lantern's state, compared later to prove that removing the torch restores it
        // exactly.
        BlockState empty = level.getBlockState(POS);
        use(level, POS, new ItemStack(ModItems.USED_TORCH.get()));
        // A non-torch item, here a lantern item, takes the torch out just as an empty hand does.
        use(level, POS, new ItemStack(ModItems.FLIMSY_LANTERN.get()));
        assertEquals(empty, level.getBlockState(POS));
        use(level, POS, new ItemStack(ModItems.USED_TORCH.get()));
        use(level, POS, ItemStack.EMPTY);
        assertEquals(empty, level.getBlockState(POS));
        // A second empty-hand click on an empty lantern drops nothing, so only the two used
        // torches appear.
        use(level, POS, ItemStack.EMPTY);
        assertEquals(List.of(ModItems.USED_TORCH.get(), ModItems.USED_TORCH.get()), level.drops.stream().map(ItemStack::getItem).toList());
    }

    @Test
    void torchBurnsInsideForLongerAndComesOutAtItsStage() {
        ServerLevel level = withLantern();
        use(level, POS, new ItemStack(ModItems.FLIMSY_TORCH.get()));
        // With the default config, seven ticks keep the flimsy stage at state 3 and the eighth
        // moves it to used. So a stage lasts eight ticks in the lantern, against six for a placed
        // torch in TorchTest. Sixteen more ticks take it through smoldering to burnt out, at state
        // 0.
        Game.randomTicks(level, POS, 7);
        assertEquals(3, level.getBlockState(POS).getValue(TORCH_STATE));
        Game.randomTicks(level, POS, 1);
        assertEquals(2, level.getBlockState(POS).getValue(TORCH_STATE));
        assertEquals(11, level.getBlockState(POS).getValue(LIGHT_LEVEL));
        Game.randomTicks(level, POS, 16);
        assertEquals(0, level.getBlockState(POS).getValue(TORCH_STATE));
        // Burning out inside the lantern makes the fire extinguish sound the last sound.
        assertEquals(new Level.Sound(POS, SoundEvents.FIRE_EXTINGUISH), level.sounds.get(level.sounds.size() - 1));
        use(level, POS, ItemStack.EMPTY);
        // Taking the torch out gives it back at its current stage, here burnt out.
        assertSame(ModItems.BURNT_OUT_TORCH.get(), dropped(level, 0));

        // A multiplier of 0.0 stops the burn inside the lantern, so 30 ticks leave a flimsy torch
        // at state 3.
        Game.config("[lantern_multiplier]\nlanternDurationMultiplier = 0.0\n");
        try {
            use(level, POS, new ItemStack(ModItems.FLIMSY_TORCH.get()));
            Game.randomTicks(level, POS, 30);
            assertEquals(3, level.getBlockState(POS).getValue(TORCH_STATE));
        } finally {
            // Restoring the empty config keeps the multiplier from carrying over into other tests,
            // which share the loaded mod.
            Game.config("");
        }
    }

    @Test
    void breakingDropsTheTorchButStateChangesKeepIt() {
        ServerLevel level = withLantern();
        use(level, POS, new ItemStack(ModItems.FLIMSY_TORCH.get()));
        var blockEntity = level.getBlockEntity(POS);
        // Eight ticks move the torch to used. The block entity must be the same object afterwards,
        // and nothing may drop, so a stage change swaps only the state.
        Game.randomTicks(level, POS, 8);
        assertSame(blockEntity, level.getBlockEntity(POS));
        assertTrue(level.drops.isEmpty());
        // Replacing the lantern with stone breaks it, and the torch drops at its current stage,
        // used.
        level.setBlock(POS, Blocks.STONE.defaultBlockState(), 3);
        assertSame(ModItems.USED_TORCH.get(), dropped(level, 0));

        level.setBlock(CEILING, Blocks.STONE.defaultBlockState(), 3);
        Game.useOn(level, new ItemStack(ModItems.FLIMSY_LANTERN.get()), CEILING, Direction.DOWN);
        use(level, CEILING.below(), new ItemStack(ModItems.SMOLDERING_TORCH.get()));
        // Removing the ceiling stone leaves the hanging lantern unsupported. It must turn to air
        // and drop its smoldering torch as the second drop.
        level.setBlock(CEILING, Blocks.AIR.defaultBlockState(), 3);
        assertTrue(level.getBlockState(CEILING.below()).isAir());
        assertSame(ModItems.SMOLDERING_TORCH.get(), dropped(level, 1));
    }

    @Test
    void savedAndLoadedBlockEntityKeepsTorchStageAndAge() {
        ServerLevel level = withLantern();
        use(level, POS, new ItemStack(ModItems.SMOLDERING_TORCH.get()));
        // Three ticks on a smoldering torch before saving, so the saved tag must carry both the
        // stage and an age of 3.
        Game.randomTicks(level, POS, 3);
        CompoundTag saved = ((FlimsyLanternBlockEntity) level.getBlockEntity(POS)).saveWithoutMetadata(new HolderLookup.Provider());

        ServerLevel loaded = withLantern();
        // The state is copied first so the lantern at POS shows the smoldering torch. The block
        // entity then loads the saved torch and age.
        loaded.setBlock(POS, level.getBlockState(POS), 3);
        ((FlimsyLanternBlockEntity) loaded.getBlockEntity(POS)).loadWithComponents(saved, new HolderLookup.Provider());
        // With age 3 restored, four ticks reach 7 and stay smoldering at state 1, and the fifth
        // reaches 8 and burns out. Without the loaded age, burning out would take eight ticks.
        Game.randomTicks(loaded, POS, 4);
        assertEquals(1, loaded.getBlockState(POS).getValue(TORCH_STATE));
        Game.randomTicks(loaded, POS, 1);
        assertEquals(0, loaded.getBlockState(POS).getValue(TORCH_STATE));
    }
}
