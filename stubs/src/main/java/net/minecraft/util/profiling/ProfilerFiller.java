// Stand-in for Minecraft's profiler: keeps the stack of open sections; a pop with none open throws.
package net.minecraft.util.profiling;

import java.util.ArrayDeque;
import java.util.Deque;

public class ProfilerFiller {
    private final Deque<String> sections = new ArrayDeque<>();

    public void push(String name) {
        sections.push(name);
    }

    public void pop() {
        sections.pop();
    }
}
