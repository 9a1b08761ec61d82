// Stand-in for the game (Minecraft 1.20.1, Forge 47), not the game.
package net.minecraft.server.packs.resources;

import net.minecraft.util.profiling.ProfilerFiller;

public abstract class SimplePreparableReloadListener<T> implements PreparableReloadListener {
    protected abstract T prepare(ResourceManager manager, ProfilerFiller profiler) throws Exception;

    protected abstract void m_5787_(T prepared, ResourceManager manager, ProfilerFiller profiler);

    @Override
    public void reload(ResourceManager manager) throws Exception {
        // Both steps run here at once on the caller's thread with null profilers, whereas the game
        // prepares off the main thread and applies on it.
        m_5787_(prepare(manager, null), manager, null);
    }
}
