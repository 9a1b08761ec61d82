/*
 * Models one unlockable option: an exp cost, required item stacks, pluggable consumer entries, and
 * attribute modifiers granted while the option is active. learn checks every cost in simulate mode
 * first. Only then does it pass -exp to player.m_6756_, run the item and consumer steps for real,
 * and add modifiers through the player's skill capability. retreated, enable, disable and tick
 * forward to the same consumers, and all but tick add or remove the same modifiers. The option's
 * fields are its only state; they round-trip through Gson and through a network buffer whose read
 * order mirrors its write order.
 */
package io.github.garsanix.badskill;

import com.google.common.collect.HashMultimap;
import com.google.common.collect.Lists;
import com.google.common.collect.Multimap;
import com.google.gson.JsonElement;

import io.github.garsanix.badskill.api.CostumerConsumerManager;
import io.github.garsanix.badskill.codec.JsonFactory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;
import lombok.experimental.Accessors;

import net.minecraft.ChatFormatting;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

import org.jetbrains.annotations.Nullable;

/**
 * Lombok generates equality over every field, including the lists and the multimap, and a builder
 * that goes through the private all-args constructor; of is the other entry point.
 */
@EqualsAndHashCode
@ToString
@Builder
@AllArgsConstructor(access = AccessLevel.PRIVATE)
public class SkillOption {
    @Getter
    public ResourceLocation id;
    /**
     * Compared against player.f_36079_ in learn and getTooltips, and passed negated to
     * player.m_6756_ on success; 0 hides the exp tooltip line.
     */
    public long exp;
    /**
     * Null means no item requirement; each stack's count is the amount needed, summed over all
     * matching inventory slots.
     */
    @Nullable
    public List<ItemStack> itemStacks;
    /**
     * Each entry names a consumer resolved through CostumerConsumerManager.get on every call; its
     * key and data are passed through to each consumer callback.
     */
    @Nullable
    public List<ResConsumerData> consumerData;

    //tips && allocate attributes
    @Nullable
    public Multimap<Attribute, AttributeModifier> modifiers;

    /**
     * create an option with the given id
     *
     * @param id the option id
     * @return SkillOption
     */
    public static SkillOption of(ResourceLocation id) {
        return new SkillOption(id);
    }

    /**
     * Leaves exp at 0 and the three collections null, which every method treats as nothing
     * required or granted.
     */
    private SkillOption(ResourceLocation id) {
        this.id = id;
    }

    /**
     * try to unlock
     *
     * @param player player entity
     * @param sim    whether simulate the operation
     * @return boolean that means learn success or failed
     */
    public boolean learn(Player player, boolean sim) {
        // The non-short-circuit & runs all three checks even when an earlier one fails; with sim
        // true, checkInv only counts and checkConsumer only calls consume in simulate mode.
        if (player.f_36079_ >= exp & this.checkInv(player, true) & this.checkConsumer(player, true)) {
            if (!sim) {
                // Math.toIntExact throws ArithmeticException when exp is outside int range, before
                // any other step runs.
                player.m_6756_(Math.toIntExact(-exp));
                // The non-sim mode of checkInv does no checking of its own, so it relies on the
                // simulated pass above having succeeded.
                this.checkInv(player, false);
                this.checkConsumer(player, false);

                var cap = player.getCapability(PlayerSkillCapabilityProvider.CAPABILITY);
                if (modifiers != null && cap.isPresent()) {
                    // The capability is resolved once, when the method reference is created, and
                    // addAttribute then receives every attribute and modifier pair; the isPresent
                    // check keeps orElseThrow from throwing.
                    modifiers.forEach(cap.resolve().orElseThrow()::addAttribute);
                }
            }
            return true;
        } else
            return false;
    }

    /**
     * Lines come in this order: requirements header, exp, items, consumer requirements, rewards
     * header, modifiers, consumer rewards. Met requirements are struck through; for example, exp
     * 30 with player.f_36079_ at 30 or more gives a struck line.
     */
    public List<Component> getTooltips(Player player) {
        var list = new ArrayList<Component>();
        list.add(Component.m_237115_("tips.option.requirements").m_130940_(ChatFormatting.ITALIC));
        if (exp != 0)
            if (player.f_36079_ >= exp)
                list.add(Component.m_237119_().m_7220_(Component.m_237110_("tips.option.require.exp", exp).m_130940_(ChatFormatting.STRIKETHROUGH)));
            else list.add(Component.m_237119_().m_7220_(Component.m_237110_("tips.option.require.exp", exp)));

        if (itemStacks != null)
            itemStacks.forEach(itemStack -> {
                // isPlayerItemLessThan is true when the player is short, so its negation marks a
                // met requirement.
                if (!isPlayerItemLessThan(itemStack, player))
                    list.add(Component.m_237119_().m_7220_(Component.m_237110_("tips.option.require.item", itemStack.m_41611_(), itemStack.m_41613_()).m_130940_(ChatFormatting.STRIKETHROUGH)));
                else
                    list.add(Component.m_237119_().m_7220_(Component.m_237110_("tips.option.require.item", itemStack.m_41611_(), itemStack.m_41613_())));
            });

        // Each consumer is asked twice, true for requirement lines and false for reward lines;
        // reward lines wait here so they follow the rewards header and modifier lines.
        var rewardsTips = new ArrayList<Component>();
        if (consumerData != null)
            consumerData.forEach(resConsumerData -> {
                var costumerConsumer = CostumerConsumerManager.get(resConsumerData.name, player);
                list.addAll(costumerConsumer.getTooltips(player, resConsumerData.key, resConsumerData.data, this, true));
                rewardsTips.addAll(costumerConsumer.getTooltips(player, resConsumerData.key, resConsumerData.data, this, false));
            });

        list.add(Component.m_237115_("tips.option.rewards").m_130940_(ChatFormatting.ITALIC));
        if (modifiers != null) addModifiersTips(list);

        list.addAll(rewardsTips);
        return list;
    }

    private void addModifiersTips(List<Component> list) {
        if (!Objects.requireNonNull(modifiers).isEmpty()) {
            for (var entry : modifiers.entries()) {
                AttributeModifier modifier = entry.getValue();
                double amount = modifier.m_22218_();
                double shownAmount;
                // Multiplicative amounts are shown as percentages, so 0.15 becomes 15. For
                // Attributes.f_22278_, other amounts are scaled by 10, so 0.5 becomes 5.
                if (modifier.m_22217_() == AttributeModifier.Operation.MULTIPLY_BASE || modifier.m_22217_() == AttributeModifier.Operation.MULTIPLY_TOTAL) {
                    shownAmount = amount * 100.0D;
                } else if (entry.getKey().equals(Attributes.f_22278_)) {
                    shownAmount = amount * 10.0D;
                } else {
                    shownAmount = amount;
                }

                // The sign of the amount picks the plus key in blue or the take key in red; an
                // amount of exactly 0 adds no line.
                if (amount > 0.0D) {
                    list.add(Component.m_237110_("attribute.modifier.plus." + modifier.m_22217_().m_22235_(), ItemStack.f_41584_.format(shownAmount), Component.m_237115_(entry.getKey().m_22087_())).m_130940_(ChatFormatting.BLUE));
                } else if (amount < 0.0D) {
                    // The take line shows the magnitude, so -0.2 with MULTIPLY_TOTAL appears as
                    // 20.
                    shownAmount *= -1.0D;
                    list.add(Component.m_237110_("attribute.modifier.take." + modifier.m_22217_().m_22235_(), ItemStack.f_41584_.format(shownAmount), Component.m_237115_(entry.getKey().m_22087_())).m_130940_(ChatFormatting.RED));
                }
            }
        }
    }

    /**
     * lock the option
     *
     * @param player        the player
     * @param backResources should back items
     */
    public void retreated(Player player, boolean backResources) {
        // The item step runs only when backResources is true. Consumers are always called and
        // receive the flag themselves, and modifiers are always removed.
        if (backResources)
            if (itemStacks != null) itemStacks.forEach(itemStack -> player.m_150109_().m_150079_(itemStack.m_41777_()));

        if (consumerData != null) consumerData.forEach(resConsumerData -> {
            var costumerConsumer = CostumerConsumerManager.get(resConsumerData.name, player);
            costumerConsumer.retreated(player, resConsumerData.key, resConsumerData.data, this, backResources);
        });
        var cap = player.getCapability(PlayerSkillCapabilityProvider.CAPABILITY);
        if (modifiers != null && cap.isPresent()) modifiers.forEach(cap.resolve().orElseThrow()::removeAttribute);
    }

    /**
     * when option to be enabled
     * will auto call.
     *
     * @param player the enabled player
     */
    public void enable(Player player) {
        // Consumers are enabled first, then the same modifiers that learn adds are added again;
        // disable reverses both steps in the same order.
        if (consumerData != null)
            consumerData.forEach(resConsumerData -> {
                var costumerConsumer = CostumerConsumerManager.get(resConsumerData.name, player);
                costumerConsumer.enable(player, resConsumerData.key, resConsumerData.data, this);
            });

        var cap = player.getCapability(PlayerSkillCapabilityProvider.CAPABILITY);
        if (modifiers != null && cap.isPresent()) modifiers.forEach(cap.resolve().orElseThrow()::addAttribute);
    }

    /**
     * when player level tick
     *
     * @param player the player
     */
    public void tick(Player player) {
        // Only consumers receive ticks; modifiers are left unchanged.
        if (consumerData != null)
            consumerData.forEach(resConsumerData -> {
                var costumerConsumer = CostumerConsumerManager.get(resConsumerData.name, player);
                costumerConsumer.tick(player, resConsumerData.key, resConsumerData.data, this);
            });
    }

    /**
     * check consumer list
     *
     * @param player the player
     * @param sim    should simulate
     * @return result
     */
    public boolean checkConsumer(Player player, boolean sim) {
        if (consumerData == null) return true;

        // The first pass simulates every consumer and stops at the first failure, so no consumer
        // runs for real unless all of them passed.
        for (var resConsumerData : consumerData) {
            var costumerConsumer = CostumerConsumerManager.get(resConsumerData.name, player);
            if (!costumerConsumer.consume(player, resConsumerData.key, resConsumerData.data, this, true))
                return false;
        }
        // The second pass ignores return values because the simulated pass already succeeded; each
        // entry is resolved again through CostumerConsumerManager.get.
        if (!sim)
            for (var resConsumerData : consumerData) {
                var costumerConsumer = CostumerConsumerManager.get(resConsumerData.name, player);
                costumerConsumer.consume(player, resConsumerData.key, resConsumerData.data, this, false);
            }
        return true;
    }

    /**
     * disable this
     *
     * @param player disabled player
     */
    public void disable(Player player) {
        if (consumerData != null)
            consumerData.forEach(resConsumerData -> {
                var costumerConsumer = CostumerConsumerManager.get(resConsumerData.name, player);
                costumerConsumer.disable(player, resConsumerData.key, resConsumerData.data, this);
            });
        // Mirrors enable: removeAttribute gets each pair that enable or learn passed to
        // addAttribute.
        var cap = player.getCapability(PlayerSkillCapabilityProvider.CAPABILITY);
        if (modifiers != null && cap.isPresent()) modifiers.forEach(cap.resolve().orElseThrow()::removeAttribute);
    }

    private boolean matchItemStack(ItemStack one, ItemStack another) {
        // Checking and the non-sim walk both use this test, so they match the same slots.
        return ItemStack.m_150942_(one, another);
    }

    //itemstack means your require items
    private boolean isPlayerItemLessThan(ItemStack itemStack, Player player) {
        var inv = player.m_150109_();
        var count = 0;
        // Sums matching slots in inv.f_35974_ and stops once enough is found. Needing 5 with slots
        // of 3 and 4 gives 3, then 7, and the loop breaks and returns false.
        for (var s : inv.f_35974_) {
            if (matchItemStack(itemStack, s)) count += s.m_41613_();
            if (count >= itemStack.m_41613_()) break;
        }

        return count < itemStack.m_41613_();
    }

    /**
     * With sim true, it only verifies each required stack. With sim false, it walks the matching
     * slots without verifying and always returns true.
     */
    public boolean checkInv(Player player, boolean sim) {
        if (itemStacks == null) return true;

        var inv = player.m_150109_();
        if (sim) {
            for (ItemStack itemStack : itemStacks) {
                //every required item must be present
                if (this.isPlayerItemLessThan(itemStack, player)) return false;
            }
        } else for (ItemStack itemStack : itemStacks) {
            // count is what this requirement still needs. Needing 5 with slots of 3 and 4 passes 3
            // to the first slot's m_41774_, leaving 2, then passes 2 to the second slot's, leaving
            // 0.
            var count = itemStack.m_41613_();

            for (var s : inv.f_35974_) {
                if (matchItemStack(itemStack, s)) {
                    var decreased = Math.min(s.m_41613_(), count);
                    count -= decreased;
                    s.m_41774_(decreased);
                }
                // decreased is never more than count, so count reaches exactly 0 and scanning
                // stops.
                if (count <= 0) break;
            }
        }
        return true;
    }

    public SkillOption addItems(ItemStack... stacks) {
        // The add methods create their collection lazily and return this for chaining.
        if (itemStacks == null) itemStacks = new ArrayList<>();
        itemStacks.addAll(Arrays.asList(stacks));
        return this;
    }

    public SkillOption addConsumerData(ResConsumerData... data) {
        if (consumerData == null) consumerData = new ArrayList<>();
        consumerData.addAll(Arrays.asList(data));
        return this;
    }

    public SkillOption addAttributeModifiers(Attribute attribute, AttributeModifier... attributeModifiers) {
        // HashMultimap keeps a single copy of an equal attribute-modifier pair, so adding the same
        // modifier twice has no extra effect.
        if (modifiers == null) modifiers = HashMultimap.create();
        for (AttributeModifier attributeModifier : attributeModifiers) {
            modifiers.put(attribute, attributeModifier);
        }
        return this;
    }

    /**
     * Takes an int, which is widened into the long field.
     */
    public SkillOption setExp(int exp) {
        this.exp = exp;
        return this;
    }

    public JsonElement toJson() {
        var gson = JsonFactory.create();
        return gson.toJsonTree(this);
    }

    public static SkillOption fromJson(JsonElement element) {
        var gson = JsonFactory.create();
        return gson.fromJson(element, SkillOption.class);
    }

    public static SkillOption fromNetwork(FriendlyByteBuf buf) {
        // Reads in the exact order toNetwork writes: id, exp, then a presence flag for each of
        // items, consumer data and modifiers, each followed by its data.
        SkillOption option = of(buf.m_130281_());
        option.exp = buf.readLong();
        if (buf.readBoolean())
            option.itemStacks = buf.m_236845_(FriendlyByteBuf::m_130267_);
        if (buf.readBoolean())
            option.consumerData = buf.m_236845_(ResConsumerData::fromNetwork);
        if (buf.readBoolean()) {
            Multimap<Attribute, AttributeModifier> multimap = HashMultimap.create();
            // Modifiers arrive grouped per attribute as a map of lists and are flattened back into
            // a HashMultimap; each modifier's four fields are read in the order they are written.
            Map<Attribute, ArrayList<AttributeModifier>> map = buf.m_236847_(b -> b.readRegistryIdUnsafe(ForgeRegistries.ATTRIBUTES),
                    b -> b.m_236838_(Lists::newArrayListWithCapacity, b1 -> new AttributeModifier(b1.m_130259_(), b1.m_130277_(), b1.readDouble(), b1.m_130066_(AttributeModifier.Operation.class))));

            map.keySet().forEach(attribute -> multimap.putAll(attribute, map.get(attribute)));
            option.modifiers = multimap;
        }
        return option;
    }

    public void toNetwork(FriendlyByteBuf buf) {
        buf.m_130085_(id);
        buf.writeLong(exp);
        // A null collection writes false, so the reader leaves that field null; an empty list is
        // still written as present.
        buf.writeBoolean(itemStacks != null);
        if (itemStacks != null)
            buf.m_236828_(itemStacks, FriendlyByteBuf::m_130055_);
        buf.writeBoolean(consumerData != null);
        if (consumerData != null)
            buf.m_236828_(consumerData, (b, resConsumerData) -> resConsumerData.toNetwork(b));
        buf.writeBoolean(modifiers != null);
        // asMap groups modifiers by attribute, so each attribute's registry id is written once,
        // followed by its modifier list.
        if (modifiers != null)
            buf.m_236831_(modifiers.asMap(), (b, attribute) -> b.writeRegistryIdUnsafe(ForgeRegistries.ATTRIBUTES, attribute),
                    (b, c) -> b.m_236828_(c, (b1, attributeModifier) -> {
                        b1.m_130077_(attributeModifier.m_22209_());
                        b1.m_130070_(attributeModifier.m_22214_());
                        b1.writeDouble(attributeModifier.m_22218_());
                        b1.m_130068_(attributeModifier.m_22217_());
                    }));
    }

    /**
     * Fluent accessors give name(), key() and data() instead of get-prefixed getters.
     */
    @Getter
    @EqualsAndHashCode
    @ToString
    @AllArgsConstructor
    @Accessors(fluent = true)
    public static final class ResConsumerData {
        public ResourceLocation name;
        public String key;
        public double data;

        /**
         * Reads name, key and data in the same order toNetwork writes them.
         */
        public static ResConsumerData fromNetwork(FriendlyByteBuf buf) {
            return new ResConsumerData(buf.m_130281_(), buf.m_130277_(), buf.readDouble());
        }

        public static ResConsumerData of(String name, String key, double data) {
            return new ResConsumerData(new ResourceLocation(name), key, data);
        }

        public void toNetwork(FriendlyByteBuf buf) {
            buf.m_130085_(name);
            buf.m_130070_(key);
            buf.writeDouble(data);
        }
    }
}
