// Stand-in for the game (Minecraft 1.20.1, Forge 47), not the game.
package net.minecraft.data;

import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

public class DataGenerator {
    private final PackOutput output;
    private final List<DataProvider> providers = new ArrayList<>();

    public DataGenerator(java.nio.file.Path outputFolder) {
        this.output = new PackOutput(outputFolder);
    }

    public PackOutput getPackOutput() {
        return output;
    }

    public <T extends DataProvider> T addProvider(boolean run, T provider) {
        if (run) providers.add(provider);
        return provider;
    }

    /** Runs the providers in the order they were added. */
    public void run() {
        CachedOutput cache = (path, data) -> {
            Files.createDirectories(path.getParent());
            Files.write(path, data);
        };
        providers.forEach(provider -> provider.m_213708_(cache).join());
    }
}
