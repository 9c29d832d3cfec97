// Stand-in for Mojang's MapCodec: blocks name their codec; the stand-in host serializes no blocks with it.
package com.mojang.serialization;

public class MapCodec<A> {
}
