// Stand-in for the game (Minecraft 1.20.1, Forge 47), not the game.
package net.minecraftforge.registries;

import com.google.common.collect.BiMap;
import com.google.common.collect.HashBiMap;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public class ForgeRegistry<V> implements IForgeRegistry<V> {
    private static final Map<ResourceLocation, ForgeRegistry<?>> BY_NAME = new HashMap<>();
    private final BiMap<ResourceLocation, V> entries = HashBiMap.create();

    /** The registry of that name, made when first asked for. */
    @SuppressWarnings("unchecked")
    public static <V> ForgeRegistry<V> get(ResourceLocation name) {
        return (ForgeRegistry<V>) BY_NAME.computeIfAbsent(name, key -> new ForgeRegistry<>());
    }

    @Override
    public void register(ResourceLocation key, V value) {
        if (entries.containsKey(key)) throw new IllegalStateException("Duplicate registration " + key);
        entries.put(key, value);
    }

    @Override
    public V getValue(ResourceLocation key) {
        // A missing key gives null here, unlike Forge, which gives a defaulted registry's default,
        // such as air.
        return entries.get(key);
    }

    @Override
    public ResourceLocation getKey(V value) {
        return entries.inverse().get(value);
    }

    @Override
    public Collection<V> getValues() {
        return entries.values();
    }
}
