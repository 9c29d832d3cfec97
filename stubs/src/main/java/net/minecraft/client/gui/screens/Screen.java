// Stand-in for Minecraft's Screen: the stand-in host draws nothing.
package net.minecraft.client.gui.screens;

public class Screen {
}
