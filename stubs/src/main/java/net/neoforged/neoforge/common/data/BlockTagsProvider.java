// Stand-in for NeoForge's BlockTagsProvider: writes each block tag that addTags fills to data/<namespace>/tags/block/<path>.json.
package net.neoforged.neoforge.common.data;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;

/**
 * Writes tag files directly and synchronously, ignoring modId and existingFileHelper, where
 * NeoForge's provider returns a future, checks referenced tags against existing files and writes
 * through a hashed cache.
 */
public abstract class BlockTagsProvider implements DataProvider {
    private final PackOutput output;
    private final CompletableFuture<HolderLookup.Provider> lookupProvider;
    private final Map<TagKey<Block>, List<Block>> tags = new LinkedHashMap<>();

    public BlockTagsProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> lookupProvider, String modId, ExistingFileHelper existingFileHelper) {
        this.output = output;
        this.lookupProvider = lookupProvider;
    }

    protected abstract void addTags(HolderLookup.Provider provider);

    protected TagAppender tag(TagKey<Block> tag) {
        return new TagAppender(tags.computeIfAbsent(tag, key -> new ArrayList<>()));
    }

    @Override
    public void run() throws IOException {
        addTags(lookupProvider.join());
        for (Map.Entry<TagKey<Block>, List<Block>> tag : tags.entrySet()) {
            Path file = output.getOutputFolder().resolve("data/" + tag.getKey().location().namespace() + "/tags/block/" + tag.getKey().location().path() + ".json");
            List<String> values = tag.getValue().stream().map(block -> "\"" + BuiltInRegistries.BLOCK.getKey(block) + "\"").toList();
            Files.createDirectories(file.getParent());
            Files.writeString(file, "{\"values\": [" + String.join(", ", values) + "]}\n");
        }
    }

    public record TagAppender(List<Block> blocks) {
        public TagAppender add(Block... added) {
            blocks.addAll(List.of(added));
            return this;
        }
    }
}
