/*
 * Generates skill option JSON files for a data pack. A subclass's generate registers options
 * through add(...) and Builder.build(), which appends each finished SkillOption to the shared
 * skillOptions list. m_213708_ then runs generate and writes every listed option as JSON under the
 * "skill_option" data-pack directory, with the path taken from the option id. The outToTest flag
 * sends all output to a test resources tree instead of the generator's normal output.
 */
package io.github.garsanix.badskill;

import com.google.common.collect.HashMultimap;
import com.google.common.collect.Multimap;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;
import java.util.function.Supplier;

import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataGenerator;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.NotNull;

public abstract class SkillOptionDataProvider implements DataProvider {

    protected final DataGenerator generator;
    protected final PackOutput.PathProvider skillProvider;
    protected final PackOutput packOutput;
    protected final String modid;

    /**
     * Filled only by Builder.build() during generate; each entry becomes one file when m_213708_
     * saves it.
     */
    protected final List<SkillOption> skillOptions = new ArrayList<>();

    public SkillOptionDataProvider(DataGenerator generator, String modid, boolean outToTest) {
        this.generator = generator;
        this.modid = modid;
        // The output root is chosen once here, so skillProvider and every later save use the same
        // root.
        this.packOutput = outToTest ? getPackOutputTest(generator.getPackOutput()) : generator.getPackOutput();
        this.skillProvider = packOutput.m_245269_(PackOutput.Target.DATA_PACK, "skill_option");
    }

    public CompletableFuture<?> save(SkillOption option, CachedOutput output) {
        // The target path is resolved from option.id by skillProvider, so two options with the
        // same id map to the same file.
        return DataProvider.m_253162_(output, option.toJson(), skillProvider.m_245731_(option.id));
    }

    protected PackOutput getPackOutputTest(PackOutput from) {
        // Climbs two parents from the path that from.m_245114_() returns, then descends into
        // test/resources; for a path x/y/z the result is x/test/resources.
        return new PackOutput(from.m_245114_().getParent().getParent().resolve("test").resolve("resources"));
    }

    @Override
    public CompletableFuture<?> m_213708_(@NotNull CachedOutput cachedOutput) {
        // Must run before the stream below, because the list stays empty until generate has built
        // its options; if nothing is built, allOf receives an empty array and completes at once.
        generate(cachedOutput);
        return CompletableFuture.allOf(skillOptions.stream().map(o -> this.save(o, cachedOutput)).toList().toArray(new CompletableFuture[0]));
    }

    protected abstract void generate(CachedOutput cachedOutput);

    /**
     * The builder carries this provider's modid as its namespace; the option is not recorded until
     * build() is called on it.
     */
    public Builder add(String id) {
        return new Builder(this, this.modid, id);
    }

    @Override
    public String m_6055_() {
        return getClass().getSimpleName();
    }

    public static final class Builder {

        /**
         * Left at 0 when exp is never called.
         */
        private int exp;
        private final SkillOptionDataProvider provider;
        private final String namespace;
        private final String path;
        private final List<SkillOption.ResConsumerData> consumerData = new ArrayList<>();
        private final List<ItemStack> itemStacks = new ArrayList<>();
        private final Multimap<Attribute, AttributeModifier> modifiers = HashMultimap.create();

        public Builder exp(int exp) {
            this.exp = exp;
            return this;
        }

        public Builder data(ResourceLocation name, String key, double data) {
            // Entries are appended in call order with no de-duplication, so repeating a key yields
            // two entries.
            consumerData.add(new SkillOption.ResConsumerData(name, key, data));
            return this;
        }

        public Builder data(DataType name, String key, double data) {
            return this.data(name.getKey(), key, data);
        }

        public Builder score(String key, double data) {
            return this.data(DataType.SCORE, key, data);
        }

        public Builder only(String key) {
            // Records only the key, with its value fixed at 0.
            return this.data(DataType.ONLY, key, 0);
        }

        public Builder item(ItemStack... stacks) {
            itemStacks.addAll(Arrays.asList(stacks));
            return this;
        }

        public Builder item(Item... items) {
            itemStacks.addAll(Arrays.stream(items).map(Item::m_7968_).toList());
            return this;
        }

        @SafeVarargs
        public final Builder item(Supplier<? extends Item>... items) {
            // Each supplier is resolved here, when item is called, not later at build time.
            itemStacks.addAll(Arrays.stream(items).map(s -> s.get().m_7968_()).toList());
            return this;
        }

        public Builder modifier(Attribute attribute, String name, double amount, AttributeModifier.Operation operation) {
            // The UUID is derived from the UTF-8 bytes of the name, so the same name always yields
            // the same UUID across runs.
            modifiers.put(attribute, new AttributeModifier(UUID.nameUUIDFromBytes(name.getBytes(StandardCharsets.UTF_8)), name, amount, operation));
            return this;
        }

        public Builder modifier(Supplier<? extends Attribute> attribute, String name, double amount, AttributeModifier.Operation operation) {
            modifiers.put(attribute.get(), new AttributeModifier(UUID.nameUUIDFromBytes(name.getBytes(StandardCharsets.UTF_8)), name, amount, operation));
            return this;
        }

        public Builder modifier(Attribute attribute, double amount, AttributeModifier.Operation operation) {
            // Falls back to "namespace:path" as the modifier name, for example "mymod:dash" for
            // add("dash") in a provider with modid "mymod"; several such modifiers on one option
            // therefore share a name and UUID.
            return this.modifier(attribute, namespace + ":" + path, amount, operation);
        }

        public Builder modifier(Supplier<? extends Attribute> attribute, double amount, AttributeModifier.Operation operation) {
            return this.modifier(attribute.get(), namespace + ":" + path, amount, operation);
        }

        public SkillOption build() {
            ResourceLocation resourceLocation = new ResourceLocation(namespace, path);
            SkillOption option = new SkillOption.SkillOptionBuilder().exp(exp).consumerData(consumerData).id(resourceLocation).itemStacks(itemStacks).modifiers(modifiers).build();
            // Registers the option with the provider so that m_213708_ saves it; calling build
            // twice adds it twice.
            provider.skillOptions.add(option);
            return option;
        }

        public Builder(SkillOptionDataProvider provider, String namespace, String path) {
            this.provider = provider;
            this.namespace = namespace;
            this.path = path;
        }
    }

    public enum DataType {
        /**
         * These keys always use the "badskill" namespace, whatever modid the provider was created
         * with.
         */
        EMPTY(new ResourceLocation("badskill", "empty")),
        SCORE(new ResourceLocation("badskill", "score")),
        ONLY(new ResourceLocation("badskill", "only"));
        private final ResourceLocation key;

        DataType(ResourceLocation key) {
            this.key = key;
        }

        public ResourceLocation getKey() {
            return key;
        }
    }

}
