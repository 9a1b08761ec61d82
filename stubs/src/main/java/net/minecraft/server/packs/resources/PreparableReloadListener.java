// Stand-in for the game (Minecraft 1.20.1, Forge 47), not the game.
package net.minecraft.server.packs.resources;

public interface PreparableReloadListener {
    void reload(ResourceManager manager) throws Exception;
}
