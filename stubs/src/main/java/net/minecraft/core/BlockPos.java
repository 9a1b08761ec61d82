// Stand-in for the game (Minecraft 1.20.1, Forge 47), not the game.
package net.minecraft.core;

public record BlockPos(int x, int y, int z) {
}
