/*
 * Defines a server config with two list settings, for button and pressure plate requirements, each
 * defaulting to empty and checking every entry with SKILL_PREDICATE. registerConfig must run once,
 * during mod construction, because the static ConfigValue fields stay null until it builds the
 * spec and registers it with the mod loading context.
 */
package io.github.garsanix.badskill;

import java.util.List;
import java.util.function.Predicate;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.config.ModConfig;

public class BSConfig {
    public static ForgeConfigSpec.ConfigValue<List<? extends String>> BUTTON_REQUIRES;
    public static ForgeConfigSpec.ConfigValue<List<? extends String>> PRESSURE_PLATE_REQUIRES;

    /**
     * Prints each candidate entry, then accepts it only if its string form passes the
     * ResourceLocation check.
     */
    private final static Predicate<Object> SKILL_PREDICATE =(o) -> {
        System.out.println(o);
        return ResourceLocation.m_135830_(String.valueOf(o));
    };

    public static void registerConfig(){
        ForgeConfigSpec.Builder serverBuilder = new ForgeConfigSpec.Builder();

        serverBuilder.comment("BadSkill Settings");

        BUTTON_REQUIRES = serverBuilder
                .comment("Button Requires")
                .defineList("ButtonRequires", List.of(), SKILL_PREDICATE);
        PRESSURE_PLATE_REQUIRES = serverBuilder
                .comment("PressurePlate Requires")
                .defineList("PressurePlateRequires",List.of(),SKILL_PREDICATE);

        ModLoadingContext.get().registerConfig(ModConfig.Type.SERVER, serverBuilder.build());
    }

}
