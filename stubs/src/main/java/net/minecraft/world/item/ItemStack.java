// Stand-in for Minecraft's ItemStack: an item and a count, saved by the item's registry id.
package net.minecraft.world.item;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.ItemLike;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(null, 0);
    private final Item item;
    private int count;

    public ItemStack(ItemLike item) {
        this(item, 1);
    }

    public ItemStack(ItemLike item, int count) {
        this.item = item == null ? null : item.asItem();
        this.count = count;
    }

    public boolean isEmpty() {
        return item == null || count <= 0;
    }

    public Item getItem() {
        return item;
    }

    public int getCount() {
        return count;
    }

    public boolean is(Item other) {
        return !isEmpty() && item == other;
    }

    public void shrink(int amount) {
        count -= amount;
    }

    public ItemStack split(int amount) {
        int taken = Math.min(amount, count);
        shrink(taken);
        return new ItemStack(item, taken);
    }

    public ItemStack copy() {
        return isEmpty() ? EMPTY : new ItemStack(item, count);
    }

    /**
     * Unlike Minecraft, which throws when asked to save an empty stack, this stub does not check
     * for an empty stack and writes only id and count.
     */
    public Tag save(HolderLookup.Provider registries) {
        CompoundTag tag = new CompoundTag();
        tag.putString("id", BuiltInRegistries.ITEM.getKey(item).toString());
        tag.putInt("count", count);
        return tag;
    }

    public static ItemStack parseOptional(HolderLookup.Provider registries, CompoundTag tag) {
        Item item = tag.contains("id") ? BuiltInRegistries.ITEM.get(ResourceLocation.parse(tag.getString("id"))) : null;
        return item == null ? EMPTY : new ItemStack(item, tag.getInt("count"));
    }

    @Override
    public String toString() {
        return count + " " + item;
    }
}
