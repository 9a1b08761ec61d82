// Stand-in for the game (Minecraft 1.20.1, Forge 47), not the game.
package net.minecraftforge.fml.config;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.minecraftforge.common.ForgeConfigSpec;

public class ModConfig {
    public static final List<ModConfig> CONFIGS = new ArrayList<>();
    private final Type type;
    private final ForgeConfigSpec spec;
    private final String modId;

    public ModConfig(Type type, ForgeConfigSpec spec, String modId) {
        this.type = type;
        this.spec = spec;
        this.modId = modId;
    }

    /** Loads serverconfig/<modid>-server.toml of the run folder into each server config; defaults where it is missing. */
    public static void loadServerConfigs(Path runFolder) {
        CONFIGS.stream().filter(config -> config.type == Type.SERVER)
                .forEach(config -> config.spec.load(runFolder.resolve("serverconfig").resolve(config.modId + "-server.toml")));
    }

    public enum Type {
        COMMON, CLIENT, SERVER
    }
}
