// Stand-in for the game (Minecraft 1.20.1, Forge 47), not the game.
package net.minecraftforge.network;

public enum NetworkDirection {
    PLAY_TO_SERVER, PLAY_TO_CLIENT
}
