// Stand-in for the game (Minecraft 1.20.1, Forge 47), not the game.
package net.minecraft.server.packs.resources;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.profiling.ProfilerFiller;

public abstract class SimpleJsonResourceReloadListener extends SimplePreparableReloadListener<Map<ResourceLocation, JsonElement>> {
    private final Gson gson;
    private final String directory;

    public SimpleJsonResourceReloadListener(Gson gson, String directory) {
        this.gson = gson;
        this.directory = directory;
    }

    @Override
    protected Map<ResourceLocation, JsonElement> prepare(ResourceManager manager, ProfilerFiller profiler) throws IOException {
        Map<ResourceLocation, JsonElement> elements = new HashMap<>();
        for (Map.Entry<ResourceLocation, Path> file : manager.listJson(directory).entrySet()) {
            try (Reader reader = Files.newBufferedReader(file.getValue())) {
                // A file that fails to parse throws here and ends the whole load, unlike the game,
                // which logs the error and skips that file.
                elements.put(file.getKey(), gson.fromJson(reader, JsonElement.class));
            }
        }
        return elements;
    }
}
