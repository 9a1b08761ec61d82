// Stand-in for the game (Minecraft 1.20.1, Forge 47), not the game.
package net.minecraft.client.player;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class LocalPlayer extends Player {
    /** The server's player this client plays: it stands for the connection. */
    public final ServerPlayer connection;

    public LocalPlayer(Level level, ServerPlayer connection) {
        super(level, connection.name);
        this.connection = connection;
    }
}
