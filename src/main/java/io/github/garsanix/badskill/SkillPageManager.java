/*
 * Loads skill pages from the JSON resources under "skill_page" on each resource reload and keeps
 * them in two views, a map by page id and a list in load order. The reload callback empties both
 * views before refilling them, so each reload replaces the previous set rather than merging with
 * it. Readers use the two safeGet overloads, which return the shared EMPTY page instead of null
 * when nothing matches.
 */
package io.github.garsanix.badskill;

import com.google.common.collect.Maps;
import com.google.gson.JsonElement;

import io.github.garsanix.badskill.codec.JsonFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.server.packs.resources.SimpleJsonResourceReloadListener;
import net.minecraft.util.profiling.ProfilerFiller;

public class SkillPageManager extends SimpleJsonResourceReloadListener {
    public static final SkillPageManager INSTANCE = new SkillPageManager();
    /**
     * Keyed by the id each page declares in its JSON, not by the resource location of the file it
     * came from.
     */
    public final HashMap<ResourceLocation, SkillPage> PAGES = new HashMap<>();
    /**
     * Holds the same pages as PAGES, in the order elementMap was iterated during the last reload;
     * only the reload callback writes to it.
     */
    private final List<SkillPage> PAGES_LIST = new ArrayList<>();

    public List<SkillPage> getPageList() {
        return PAGES_LIST;
    }

    /**
     * Only an index at or past the end falls back to EMPTY. A negative index reaches List.get and
     * throws IndexOutOfBoundsException. For example, with 3 pages, index 3 gives EMPTY and index 2
     * gives the last page.
     */
    public SkillPage safeGet(int index) {
        if (index >= PAGES_LIST.size()) {
            return EMPTY;
        }
        return PAGES_LIST.get(index);
    }

    public SkillPage safeGet(ResourceLocation id) {
        return PAGES.getOrDefault(id, EMPTY);
    }

    /**
     * Shared fallback page with the id badskill:empty, returned by both lookups on a miss.
     */
    public static final SkillPage EMPTY = new SkillPage.SkillPageBuilder().id(new ResourceLocation("badskill", "empty")).locations(Maps.newConcurrentMap()).build();

    public SkillPageManager() {
        super(JsonFactory.create(), "skill_page");
    }

    @Override
    protected void m_5787_(Map<ResourceLocation, JsonElement> elementMap, ResourceManager pResourceManager, ProfilerFiller pProfiler) {
        // Both collections are cleared first so that pages removed from the resources disappear
        // after a reload.
        PAGES.clear();
        PAGES_LIST.clear();
        elementMap.forEach(((resourceLocation, element) -> {
            SkillPage page = SkillPage.fromJson(element);
            // If two files declare the same id, the map keeps the later page while the list holds
            // both, so index and id lookups can then disagree.
            PAGES.put(page.id, page);
            PAGES_LIST.add(page);
        }));
    }
}
