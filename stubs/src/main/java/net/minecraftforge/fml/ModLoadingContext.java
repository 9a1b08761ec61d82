// Stand-in for the game (Minecraft 1.20.1, Forge 47), not the game.
package net.minecraftforge.fml;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.config.ModConfig;

public class ModLoadingContext {
    private static final ModLoadingContext INSTANCE = new ModLoadingContext();
    /** The mod being constructed. */
    public ModContainer activeContainer;

    public static ModLoadingContext get() {
        return INSTANCE;
    }

    public void registerConfig(ModConfig.Type type, ForgeConfigSpec spec) {
        ModConfig.CONFIGS.add(new ModConfig(type, spec, activeContainer.getModId()));
    }
}
