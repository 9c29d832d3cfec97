/*
 * Checks the conversion that happens when a chunk loads. fillAndLoad puts vanilla torches, wall
 * torches, lanterns and a stone block into chunk (2, 3), then posts ChunkEvent.Load. The stone
 * block is listed in the config as an other ground torch. The first test expects each block to
 * become its flimsy counterpart, keeping facing and hanging. The second expects a lucky roll to
 * leave the chunk vanilla, and the chunk never to be converted again, even after its saved data is
 * reloaded. It also expects a client level not to convert. The config is loaded once, then swapped
 * with Game.config.
 */
package com.zensanix.flimsytorches;

import static org.junit.jupiter.api.Assertions.*;

import java.util.HashMap;
import java.util.Map;

import com.zensanix.flimsytorches.blocks.FlimsyLanternBlock;
import com.zensanix.flimsytorches.setup.ModBlocks;
import com.zensanix.flimsytorches.setup.ModItems;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.WallTorchBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.level.ChunkEvent;

class ChunkTest {
    /**
     * chanceLuckyTorch 0.0 lets no torch survive by luck. Listing minecraft:stone as an other
     * ground torch makes the OTHER block convertible, so every placed block is expected to change.
     */
    static final String CONVERT_ALL = "[general]\nchanceLuckyTorch = 0.0\n[other_torches]\notherGroundTorches = [\"minecraft:stone\"]\n";
    /**
     * All six positions sit in chunk (2, 3): x 33 to 38 shifted right by 4 gives 2, and z 50 to 52
     * gives 3. The y values range from -10 to 100, so the check covers several vertical sections
     * of the chunk.
     */
    static final BlockPos TORCH = new BlockPos(33, -10, 50), NORTH = new BlockPos(34, 30, 50), EAST = new BlockPos(35, 100, 50);
    static final BlockPos STANDING = new BlockPos(36, 30, 51), HANGING = new BlockPos(37, 100, 51), OTHER = new BlockPos(38, 3, 52);

    @BeforeAll
    static void load() {
        Game.load(CONVERT_ALL);
    }

    /** Fills chunk (2, 3) with vanilla torches, wall torches, lanterns and an other-listed block, then the host loads it. */
    static void fillAndLoad(Level level) {
        level.setBlock(TORCH, Blocks.TORCH.defaultBlockState(), 3);
        level.setBlock(NORTH, Blocks.WALL_TORCH.defaultBlockState().setValue(WallTorchBlock.FACING, Direction.NORTH), 3);
        level.setBlock(EAST, Blocks.WALL_TORCH.defaultBlockState().setValue(WallTorchBlock.FACING, Direction.EAST), 3);
        level.setBlock(STANDING, Blocks.LANTERN.defaultBlockState(), 3);
        // setValue only accepts a property that the vanilla lantern's state already has, so
        // FlimsyLanternBlock.HANGING must be that same property.
        level.setBlock(HANGING, Blocks.LANTERN.defaultBlockState().setValue(FlimsyLanternBlock.HANGING, true), 3);
        level.setBlock(OTHER, Blocks.STONE.defaultBlockState(), 3);
        // Conversion is driven by the load event, so all blocks are placed first and the event is
        // posted afterwards.
        NeoForge.EVENT_BUS.post(new ChunkEvent.Load(level.getChunk(2, 3)));
    }

    static BlockState wall(Block block, Direction facing) {
        return block.defaultBlockState().setValue(WallTorchBlock.FACING, facing);
    }

    @Test
    void torchesAndLanternsOfANewChunkBecomeFlimsy() {
        ServerLevel level = new ServerLevel(1, new HashMap<>());
        fillAndLoad(level);
        assertEquals(ModBlocks.FLIMSY_TORCH.get().defaultBlockState(), level.getBlockState(TORCH));
        assertEquals(wall(ModBlocks.FLIMSY_WALL_TORCH.get(), Direction.NORTH), level.getBlockState(NORTH));
        assertEquals(wall(ModBlocks.FLIMSY_WALL_TORCH.get(), Direction.EAST), level.getBlockState(EAST));
        assertEquals(ModBlocks.FLIMSY_LANTERN.get().defaultBlockState(), level.getBlockState(STANDING));
        // For the hanging lantern only the hanging value is checked. A flimsy torch is then put in
        // through LanternTest.use and must give light 15, which shows the converted block works as
        // a flimsy lantern.
        assertTrue(level.getBlockState(HANGING).getValue(FlimsyLanternBlock.HANGING));
        assertTrue(level.getBlockState(OTHER).is(ModBlocks.FLIMSY_TORCH.get()));
        LanternTest.use(level, HANGING, new ItemStack(ModItems.FLIMSY_TORCH.get()));
        assertEquals(15, level.getBlockState(HANGING).getValue(FlimsyLanternBlock.LIGHT_LEVEL));
    }

    @Test
    void luckyTorchesStayAndEachChunkIsConvertedOnce() {
        Map<String, CompoundTag> saved = new HashMap<>();
        ServerLevel level = new ServerLevel(1, saved);
        // chanceLuckyTorch 1.0 makes the first load lucky, so nothing in the chunk is converted.
        Game.config("[general]\nchanceLuckyTorch = 1.0\n");
        fillAndLoad(level);
        // Switching back to CONVERT_ALL before the second load event shows the chunk stays vanilla
        // because it was already handled, not because of the lucky chance.
        Game.config(CONVERT_ALL);
        assertEquals(Blocks.LANTERN.defaultBlockState(), level.getBlockState(STANDING));
        NeoForge.EVENT_BUS.post(new ChunkEvent.Load(level.getChunk(2, 3)));
        assertTrue(level.getBlockState(TORCH).is(Blocks.TORCH));

        // Saving writes into the shared saved map. The level rebuilt from that map must still
        // treat chunk (2, 3) as done, even though fillAndLoad puts fresh vanilla blocks there.
        level.getDataStorage().save();
        ServerLevel reloaded = new ServerLevel(1, saved);
        fillAndLoad(reloaded);
        assertTrue(reloaded.getBlockState(TORCH).is(Blocks.TORCH));

        // The level named client, built with the flag true, must also leave the torch vanilla
        // under CONVERT_ALL.
        Level client = new Level(true, 1);
        fillAndLoad(client);
        assertTrue(client.getBlockState(TORCH).is(Blocks.TORCH));
    }
}
