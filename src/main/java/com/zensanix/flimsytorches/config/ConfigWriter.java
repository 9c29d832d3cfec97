/*
 * Builds the mod's NeoForge config spec once, in a static initializer, and exposes each setting as
 * a typed handle that other code reads with get(), as FlimsyWallTorchBlock does for the three burn
 * ages. Settings are grouped into five sections, and each push is matched by a pop before the next
 * section opens. CONFIG is built last, so it holds every value defined above it.
 */
package com.zensanix.flimsytorches.config;

import java.util.List;

import net.neoforged.neoforge.common.ModConfigSpec;

public class ConfigWriter {
    /**
     * The builder is public and static, but CONFIG is built from it inside the static block, so
     * values defined on it afterwards are not part of CONFIG.
     */
    public static final ModConfigSpec.Builder BUILDER = new ModConfigSpec.Builder();
    public static final ModConfigSpec.IntValue FLIMSY_BURN_AGE;
    public static final ModConfigSpec.IntValue USED_BURN_AGE;
    public static final ModConfigSpec.IntValue SMOLDERING_BURN_AGE;
    public static final ModConfigSpec.DoubleValue LANTERN_AGE_MULTIPLIER;
    public static final ModConfigSpec.DoubleValue CHANCE_LUCKY_TORCH;
    public static final ModConfigSpec.ConfigValue<List<? extends String>> OTHER_WALL_TORCHES;
    public static final ModConfigSpec.ConfigValue<List<? extends String>> OTHER_GROUND_TORCHES;
    public static final ModConfigSpec.IntValue VILLAGER_REPLACE_INTERVAL;
    public static final ModConfigSpec.BooleanValue ALLOW_BURNT_OUT_REPLACEMENT;
    public static final ModConfigSpec.BooleanValue ALLOW_SMOLDERING_REPLACEMENT;
    public static final ModConfigSpec.BooleanValue ALLOW_USED_REPLACEMENT;
    public static final ModConfigSpec CONFIG;

    static {
        ModConfigSpec.Builder builder = BUILDER;

        builder.comment("Torch Burn Duration");
        builder.push("torch_duration");
        builder.comment("Age required before torch degrades. A value of 5 lasts approximately 17 minutes on average. 0 = Infinite");
        // Read by FlimsyWallTorchBlock.randomTick for level 3; the 0..15 bounds match that block's
        // AGE range.
        FLIMSY_BURN_AGE = builder
                .comment("Flimsy Torch Age (Default: 5)")
                .defineInRange("flimsyTorchAge", 5, 0, 15);
        // Read by randomTick for level 2, where reaching it switches to the smoldering wall torch.
        USED_BURN_AGE = builder
                .comment("Used Torch Age (Default: 5)")
                .defineInRange("usedTorchAge", 5, 0, 15);
        // Read by randomTick for level 1, where reaching it switches to the burnt out wall torch
        // and plays the extinguish sound.
        SMOLDERING_BURN_AGE = builder
                .comment("Smoldering Torch Age (Default: 5)")
                .defineInRange("smolderingTorchAge", 5, 0, 15);
        builder.comment("Lantern Duration Multiplier");
        builder.pop();
        builder.push("lantern_multiplier");
        builder.comment("Multiplier affecting the burn duration of torches placed in lanterns. A value of 1.5 extends the lifetime by 50%. 0 = Infinite");
        LANTERN_AGE_MULTIPLIER = builder
                .comment("Lantern Age Multiplier (Default: 1.5)")
                .defineInRange("lanternDurationMultiplier", 1.5, 0.0, 100.0);
        builder.comment("Other Torches");
        builder.pop();
        builder.push("other_torches");
        builder.comment("List of torches from other mods to be replaced by flimsy torches if generated.");
        OTHER_GROUND_TORCHES = builder
                .comment("Ground torches to be replaced")
                .defineListAllowEmpty("otherGroundTorches", List.of("othermod:other_torch", "anothermod:another_torch"), obj -> obj instanceof String);
        OTHER_WALL_TORCHES = builder
                .comment("Wall torches to be replaced")
                .defineListAllowEmpty("otherWallTorches", List.of("othermod:other_wall_torch", "anothermod:another_wall_torch"), obj -> obj instanceof String);
        builder.comment("General Settings");
        builder.pop();
        builder.push("general");
        builder.comment("Chance of a generated torch to remain a regular, non-flimsy torch. A value of 0.01 equals 1%.");
        builder.comment("Setting this to 0 or 1 bypasses random checks, slightly improving performance.");
        CHANCE_LUCKY_TORCH = builder
                .comment("Chance Lucky Torch (Default: 0.01)")
                .defineInRange("chanceLuckyTorch", 0.01, 0.0, 1.0);
        builder.comment("Villager Torch Behavior");
        builder.pop();
        builder.push("villager_torch_behavior");
        builder.comment("Interval between each attempt to replace a torch. A value of 20 equals 1 second.");
        VILLAGER_REPLACE_INTERVAL = builder
                .comment("Torch Replace Interval. (Default: 100)")
                .defineInRange("torchReplaceInterval", 100, 1, Integer.MAX_VALUE);
        builder.comment("Defines which torch types villagers are allowed to replace. Lower condition torches are prioritized first.");
        // Together with the two switches below, this controls which torch conditions villagers may
        // replace; only used torches default to off.
        ALLOW_BURNT_OUT_REPLACEMENT = builder
                .comment("Allow villagers to replace Burnt Out torches")
                .define("allowBurntOutReplacement", true);
        ALLOW_SMOLDERING_REPLACEMENT = builder
                .comment("Allow villagers to replace Smoldering Torches")
                .define("allowSmolderingReplacement", true);
        ALLOW_USED_REPLACEMENT = builder
                .comment("Allow villagers to replace Used Torches")
                .define("allowUsedReplacement", false);
        // Closes the last section, leaving the builder at the root before build is called.
        builder.pop();
        CONFIG = builder.build();
    }
}
