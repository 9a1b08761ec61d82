// Stand-in for the game (Minecraft 1.20.1, Forge 47), not the game.
package net.minecraft.resources;

public class ResourceKey<T> {
    public final ResourceLocation registry;
    public final ResourceLocation location;

    public ResourceKey(ResourceLocation registry, ResourceLocation location) {
        this.registry = registry;
        this.location = location;
    }
}
