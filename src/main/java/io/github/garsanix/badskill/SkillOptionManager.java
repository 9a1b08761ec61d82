/*
 * Reload listener that reads every JSON element from the "skill_option" data directory, parses
 * each with SkillOption.fromJson and keeps the results in OPTIONS. Entries are keyed by each
 * option's own id rather than by its file location, and INSTANCE is the shared instance. Each
 * reload replaces the whole map and stores in exceptionsOptions the options that were present
 * before and are now gone.
 */
package io.github.garsanix.badskill;

import com.google.common.collect.Maps;
import com.google.gson.JsonElement;

import io.github.garsanix.badskill.codec.JsonFactory;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.server.packs.resources.SimpleJsonResourceReloadListener;
import net.minecraft.util.profiling.ProfilerFiller;

public class SkillOptionManager extends SimpleJsonResourceReloadListener {
    public static final SkillOptionManager INSTANCE = new SkillOptionManager();

    public final HashMap<ResourceLocation, SkillOption> OPTIONS = new HashMap<>();
    public Map<ResourceLocation, SkillOption> exceptionsOptions = new HashMap<>();

    public SkillOptionManager() {
        super(JsonFactory.create(), "skill_option");
    }

    protected void apply(Map<ResourceLocation, JsonElement> elementMap, ResourceManager pResourceManager, ProfilerFiller pProfiler) {
        exceptionsOptions.clear();

        // The snapshot is taken before clearing, because the difference below needs the old
        // contents.
        HashMap<ResourceLocation, SkillOption> previous = new HashMap<>(OPTIONS);
        this.OPTIONS.clear();
        elementMap.forEach((resourceLocation, element) -> {
            SkillOption option = SkillOption.fromJson(element);
            // When two files produce the same id, the one processed later replaces the earlier.
            this.OPTIONS.put(option.id, option);
        });
        // Entries only in previous are options from the previous load that this reload dropped. On the
        // first load this is empty.
        exceptionsOptions = new HashMap<>(Maps.difference(OPTIONS, previous).entriesOnlyOnRight());
    }

    @Override
    protected void m_5787_(Map<ResourceLocation, JsonElement> elementMap, ResourceManager manager, ProfilerFiller filler) {
        apply(elementMap, manager, filler);
    }
}
