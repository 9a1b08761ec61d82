// Stand-in for the game (Minecraft 1.20.1, Forge 47), not the game.
package net.minecraft.server.level;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    /** The client this player plays from, or null when none is connected. */
    public LocalPlayer client;

    public ServerPlayer(ServerLevel level, String name) {
        super(level, name);
    }
}
