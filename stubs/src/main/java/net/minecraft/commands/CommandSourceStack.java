// Stand-in for the game (Minecraft 1.20.1, Forge 47), not the game.
package net.minecraft.commands;

import net.minecraft.server.MinecraftServer;

/**
 * Keeps only a server and a permission level, unlike the game's source, which also carries
 * position, level, entity and name.
 */
public class CommandSourceStack {
    private final MinecraftServer server;
    private final int permissionLevel;

    public CommandSourceStack(MinecraftServer server, int permissionLevel) {
        this.server = server;
        this.permissionLevel = permissionLevel;
    }

    public boolean m_6761_(int level) {
        return permissionLevel >= level;
    }

    public MinecraftServer m_81377_() {
        return server;
    }
}
