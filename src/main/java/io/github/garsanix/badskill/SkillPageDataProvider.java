/*
 * Generates skill page JSON files for a data pack under the "skill_page" directory, with the same
 * test-output redirect as the option provider. Unlike that provider it keeps no list of built
 * pages. Instead, a subclass's generate builds pages with add(...) and Builder, saves each one
 * itself and returns the futures, which m_213708_ then waits on together. A page that is built but
 * never passed to save is not written.
 */
package io.github.garsanix.badskill;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

import lombok.Getter;

import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataGenerator;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.NotNull;

public abstract class SkillPageDataProvider implements DataProvider {

    protected final DataGenerator generator;
    protected final PackOutput.PathProvider pageProvider;
    protected final PackOutput packOutput;
    protected final String modid;


    public SkillPageDataProvider(DataGenerator generator, String modid, boolean outToTest) {
        this.generator = generator;
        this.modid = modid;
        this.packOutput = outToTest ? getPackOutputTest(generator.getPackOutput()) : generator.getPackOutput();
        this.pageProvider = packOutput.m_245269_(PackOutput.Target.DATA_PACK, "skill_page");
    }


    public CompletableFuture<?> save(SkillPage page, CachedOutput output) {
        // The file path comes from page.id, so pages that share an id target the same file.
        return DataProvider.m_253162_(output, page.toJson(), pageProvider.m_245731_(page.id));
    }

    public Builder add(String page) {
        // Unlike the option builder, this one holds no reference to the provider; its id is the
        // modid plus the given page name.
        return new Builder(new ResourceLocation(this.modid, page));
    }

    protected PackOutput getPackOutputTest(PackOutput from) {
        // For a base path x/y/z this yields x/test/resources.
        return new PackOutput(from.m_245114_().getParent().getParent().resolve("test").resolve("resources"));
    }


    @Override
    public @NotNull CompletableFuture<?> m_213708_(@NotNull CachedOutput cachedOutput) {

        // An empty list from generate gives allOf no futures, so the result completes immediately.
        return CompletableFuture.allOf(generate(cachedOutput).toArray(new CompletableFuture[0]));
    }

    protected abstract List<CompletableFuture<?>> generate(@NotNull CachedOutput cachedOutput);


    @Override
    public String m_6055_() {
        return getClass().getSimpleName();
    }

    public static final class Builder {

        @Getter
        private final ResourceLocation page;
        private ResourceLocation background;
        private ResourceLocation icon;

        private final Map<ResourceLocation, SkillPage.Location> locations = new HashMap<>();
        private final List<SkillPage.ImageLocation> imageLocations = new ArrayList<>();

        public Builder(ResourceLocation page) {
            this.page = page;
        }

        public Builder icon(String namespace, String path) {
            // The ".png" suffix is appended here, so icon("mymod", "textures/gui/page") stores
            // mymod:textures/gui/page.png; callers pass the path without an extension.
            icon = new ResourceLocation(namespace, path + ".png");
            return this;
        }

        public Builder background(String namespace, String path) {
            background = new ResourceLocation(namespace, path + ".png");
            return this;
        }

        public Builder image(ResourceLocation path, int x, int y, int w, int h) {
            imageLocations.add(new SkillPage.ImageLocation(path, x, y, w, h));
            return this;
        }

        public Builder location(SkillOption option, int x, int y, int size, ResourceLocation icon, ResourceLocation learned, SkillOption... parents) {
            // The single size sets both width and height, and the parents are reduced to their
            // ids.
            SkillPage.Location location = SkillPage.Location.create(x, y, size, size, icon, learned, Arrays.stream(parents).map(SkillOption::getId).toArray(ResourceLocation[]::new));
            // Keyed by option id, so placing the same option twice keeps only the last placement.
            locations.put(option.getId(), location);
            return this;
        }

        public Builder location(ResourceLocation option, int x, int y, int size, ResourceLocation icon, ResourceLocation learned, ResourceLocation ... parents) {
            SkillPage.Location location = SkillPage.Location.create(x, y, size, size, icon, learned, parents);
            locations.put(option, location);
            return this;
        }

        public Builder location(ResourceLocation option, int x, int y, ResourceLocation ... parents) {
            // The default-size overloads use 16 by 16, with no icon and no learned icon.
            return location(option, x, y, 16, null, null, parents);
        }

        public Builder location(SkillOption option, int x, int y, SkillOption... parents) {
            return location(option, x, y, 16, null, null, parents);
        }

        public SkillPage build() {
            // An unset background or icon stays null, which SkillPage.toNetwork encodes with a
            // false flag.
            return SkillPage.builder().id(page).background(background).icon(icon).imageLocations(imageLocations).locations(locations).build();
        }
    }

}
