// Stand-in for Minecraft's RandomSource: seeded random numbers.
package net.minecraft.util;

import java.util.Random;

public interface RandomSource {
    float nextFloat();

    static RandomSource create(long seed) {
        return new Random(seed)::nextFloat;
    }
}
