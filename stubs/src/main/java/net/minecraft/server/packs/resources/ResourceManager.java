// Stand-in for the game (Minecraft 1.20.1, Forge 47), not the game.
package net.minecraft.server.packs.resources;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Stream;

import net.minecraft.resources.ResourceLocation;

/** The server's resources: one data-pack folder. */
public class ResourceManager {
    private final Path root;

    public ResourceManager(Path root) {
        this.root = root;
    }

    /** Every data/<ns>/<directory>/**&#47;*.json, keyed <ns>:<path below the directory without .json>. */
    public Map<ResourceLocation, Path> listJson(String directory) throws IOException {
        Map<ResourceLocation, Path> found = new TreeMap<>();
        // Only this one folder's data directory is read; the game's ResourceManager is an
        // interface that layers every enabled pack, with later packs overriding earlier ones.
        Path data = root.resolve("data");
        if (!Files.isDirectory(data)) return found;
        try (Stream<Path> namespaces = Files.list(data)) {
            for (Path namespace : namespaces.toList()) {
                Path folder = namespace.resolve(directory);
                if (!Files.isDirectory(folder)) continue;
                try (Stream<Path> files = Files.walk(folder)) {
                    files.filter(file -> file.toString().endsWith(".json")).forEach(file -> {
                        String path = folder.relativize(file).toString().replace('\\', '/');
                        found.put(new ResourceLocation(namespace.getFileName().toString(), path.substring(0, path.length() - 5)), file);
                    });
                }
            }
        }
        return found;
    }
}
