/*
 * Declares deferred registers for a creative tab, blocks, a block entity type, block items, four
 * numeric attributes and a command argument type, plus the gameplay listeners that read those
 * attributes. register must be given the mod event bus before registration events fire, because it
 * attaches every DeferredRegister there along with the tab-filling and attribute-attaching
 * listeners. The combat and healing listeners go to the Forge game bus at lowest priority instead.
 * RegistryObject values exist only after registration, so get() is called inside suppliers and
 * handlers, never while the class loads.
 */
package io.github.garsanix.badskill;

import io.github.garsanix.badskill.api.OptionArgType;
import io.github.garsanix.badskill.block.DisableBlock;
import io.github.garsanix.badskill.block.DisableEntity;
import io.github.garsanix.badskill.block.OptionButton;
import io.github.garsanix.badskill.block.OptionPressurePlate;

import java.util.function.Consumer;

import net.minecraft.commands.synchronization.ArgumentTypeInfo;
import net.minecraft.commands.synchronization.ArgumentTypeInfos;
import net.minecraft.commands.synchronization.SingletonArgumentInfo;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.RangedAttribute;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.event.entity.EntityAttributeModificationEvent;
import net.minecraftforge.event.entity.living.LivingHealEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.player.CriticalHitEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class BSRegistries {
    private static final DeferredRegister<CreativeModeTab> TAB_DEFERRED_REGISTER = DeferredRegister.create(Registries.f_279569_, BadSkill.MODID);

    /**
     * The builder sets no contents; the items are added by buildCreativeTab when this tab's
     * contents event fires.
     */
    public static final RegistryObject<CreativeModeTab> MOD_TAB = TAB_DEFERRED_REGISTER.register(BadSkill.MODID, () -> CreativeModeTab.builder()
            .m_257737_(() -> Blocks.f_50752_.m_5456_().m_7968_())
            .withTabsAfter(CreativeModeTabs.f_256750_)
            .m_257941_(Component.m_237115_("tab.badskill.name")).m_257652_());

    private static final DeferredRegister<Block> BLOCK_DEFERRED_REGISTER = DeferredRegister.create(ForgeRegistries.BLOCKS, BadSkill.MODID);

    /**
     * Each block copies its properties from an existing vanilla block, and the button and pressure
     * plate use the same source block. The name "disable" is also used by the block entity type
     * and the item, which is allowed because each registry has its own set of names.
     */
    public static final RegistryObject<DisableBlock> BLOCK_DISABLE = BLOCK_DEFERRED_REGISTER.register("disable", () -> new DisableBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50752_)));
    public static final RegistryObject<OptionButton> BLOCK_OPTION_BUTTON = BLOCK_DEFERRED_REGISTER.register("option_button", () -> new OptionButton(BlockBehaviour.Properties.m_60926_(Blocks.f_50124_)));
    public static final RegistryObject<OptionPressurePlate> BLOCK_OPTION_PRESSURE_PLATE = BLOCK_DEFERRED_REGISTER.register("option_pressure_plate", () -> new OptionPressurePlate(BlockBehaviour.Properties.m_60926_(Blocks.f_50124_)));

    private static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITY_TYPE_DEFERRED_REGISTER = DeferredRegister.create(ForgeRegistries.BLOCK_ENTITY_TYPES, BadSkill.MODID);

    /**
     * BLOCK_DISABLE.get() runs inside the supplier, so the block is looked up when the type is
     * built, not when this class loads; the type is valid only on that one block.
     */
    public static final RegistryObject<BlockEntityType<DisableEntity>> BLOCKENTITY_DISABLE = BLOCK_ENTITY_TYPE_DEFERRED_REGISTER.register("disable", () -> BlockEntityType.Builder.m_155273_(DisableEntity::new, BLOCK_DISABLE.get()).m_58966_(null));

    private static final DeferredRegister<Item> ITEM_DEFERRED_REGISTER = DeferredRegister.create(ForgeRegistries.ITEMS, BadSkill.MODID);

    /**
     * Each item wraps its matching block with default properties; buildCreativeTab iterates this
     * register's entries, so any item added here appears in the mod tab without further changes.
     */
    public static final RegistryObject<BlockItem> ITEM_DISABLE = ITEM_DEFERRED_REGISTER.register("disable", () -> new BlockItem(BLOCK_DISABLE.get(), new Item.Properties()));
    public static final RegistryObject<BlockItem> ITEM_OPTION_BUTTON = ITEM_DEFERRED_REGISTER.register("option_button", () -> new BlockItem(BLOCK_OPTION_BUTTON.get(), new Item.Properties()));
    public static final RegistryObject<BlockItem> ITEM_OPTION_PRESSURE_PLATE = ITEM_DEFERRED_REGISTER.register("option_pressure_plate", () -> new BlockItem(BLOCK_OPTION_PRESSURE_PLATE.get(), new Item.Properties()));

    private static final DeferredRegister<Attribute> ATTRIBUTE_DEFERRED_REGISTER = DeferredRegister.create(ForgeRegistries.ATTRIBUTES, BadSkill.MODID);
    /**
     * Crit values are percentages: the default 5 becomes a 0.05 chance in onCritHitEvent, and the
     * crit effect default of 50 becomes a 1.5 damage modifier.
     */
    public static final RegistryObject<Attribute> ATTRIBUTE_CRIT = ATTRIBUTE_DEFERRED_REGISTER.register("player.crit", () -> new RangedAttribute("player.crit", 5.0D, Double.NEGATIVE_INFINITY, Double.MAX_VALUE).m_22084_(false));
    /**
     * The lower bound of 0 keeps the damage modifier set in onCritHitEvent at 1.0 or above.
     */
    public static final RegistryObject<Attribute> ATTRIBUTE_CRIT_EFFECT = ATTRIBUTE_DEFERRED_REGISTER.register("player.crit_effect", () -> new RangedAttribute("player.crit_effect", 50.0D, 0.0D,Double.MAX_VALUE).m_22084_(false));
    /**
     * Clamped to 0..100, so at most the full damage is returned as healing: a value of 25 on an
     * 8-damage hit heals 2 in onLivingHurt.
     */
    public static final RegistryObject<Attribute> ATTRIBUTE_HEALTH_STEAL = ATTRIBUTE_DEFERRED_REGISTER.register("player.health_steal",() -> new RangedAttribute("player.health_steal",0D,0D,100D).m_22084_(false));
    /**
     * A percentage added on top of every heal: a value of 20 turns a 5-point heal into 6 in
     * onEntityCure.
     */
    public static final RegistryObject<Attribute> ATTRIBUTE_RECOVER_EFFECT = ATTRIBUTE_DEFERRED_REGISTER.register("player.recover_effect",() -> new RangedAttribute("player.recover_effect",0D,0D,Double.MAX_VALUE).m_22084_(false));


    private final static DeferredRegister<ArgumentTypeInfo<?,?>> ARGUMENT_TYPE_INFO_DEFERRED_REGISTER =DeferredRegister.create(ForgeRegistries.COMMAND_ARGUMENT_TYPES, BadSkill.MODID);
    /**
     * Binds OptionArgType to a singleton argument info whose factory is OptionArgType::option, so
     * the command system can describe arguments of this class.
     */
    public static final RegistryObject<ArgumentTypeInfo<?,?>> ARG_TYPE_OPTION = ARGUMENT_TYPE_INFO_DEFERRED_REGISTER.register("option_type", ()-> ArgumentTypeInfos.registerByClass(OptionArgType.class,SingletonArgumentInfo.m_235451_(OptionArgType::option)));

    /**
     * The deferred registers and the two lifecycle listeners belong on the mod bus, while hurt,
     * heal and critical-hit events are game events on MinecraftForge.EVENT_BUS. At LOWEST priority
     * those handlers run after listeners at higher priorities, so they see amounts and results
     * already changed by those listeners.
     */
    public static void register(IEventBus bus) {
        TAB_DEFERRED_REGISTER.register(bus);
        ATTRIBUTE_DEFERRED_REGISTER.register(bus);
        BLOCK_DEFERRED_REGISTER.register(bus);
        BLOCK_ENTITY_TYPE_DEFERRED_REGISTER.register(bus);
        ITEM_DEFERRED_REGISTER.register(bus);
        ARGUMENT_TYPE_INFO_DEFERRED_REGISTER.register(bus);
        bus.addListener(BSRegistries::buildCreativeTab);
        bus.addListener(BSRegistries::attachEntityAttribute);
        MinecraftForge.EVENT_BUS.addListener(EventPriority.LOWEST, BSRegistries::onCritHitEvent);
        MinecraftForge.EVENT_BUS.addListener(EventPriority.LOWEST, BSRegistries::onEntityCure);
        MinecraftForge.EVENT_BUS.addListener(EventPriority.LOWEST, BSRegistries::onLivingHurt);
    }

    /**
     * Every tab's contents event passes through here; only the mod's own tab is filled, and all
     * other tabs are left as they are.
     */
    private static void buildCreativeTab(final BuildCreativeModeTabContentsEvent event) {
        if (event.getTab() == MOD_TAB.get()) {
            for (RegistryObject<Item> entry : ITEM_DEFERRED_REGISTER.getEntries()) {
                event.accept(entry);
            }
        }
    }

    /**
     * The two crit attributes are added to one entity type only, while recover effect and health
     * steal are added to every type the event lists, so onLivingHurt and onEntityCure can read
     * them from any living entity.
     */
    private static void attachEntityAttribute(final EntityAttributeModificationEvent event) {
        event.add(EntityType.f_20532_, ATTRIBUTE_CRIT.get());
        event.add(EntityType.f_20532_, ATTRIBUTE_CRIT_EFFECT.get());
        for (EntityType<? extends LivingEntity> type : event.getTypes()) {
            event.add(type, ATTRIBUTE_RECOVER_EFFECT.get());
            event.add(type,ATTRIBUTE_HEALTH_STEAL.get());
        }
    }

    private static void onLivingHurt(final LivingHurtEvent event) {
        // Canceled hurt events are skipped, so no health is stolen from damage that is not
        // applied.
        if (!event.isCanceled()){
            runIfLivingDamage(event.getSource(),living -> {
                // Heals the damaging entity by its attribute's percentage of the damage; the default 0
                // heals nothing, and results that are not positive are skipped.
                double amount = event.getAmount() * living.m_21133_(ATTRIBUTE_HEALTH_STEAL.get()) / 100;
                if (amount > 0)
                    living.m_5634_((float) amount);
            });
        }
    }

    /**
     * Chooses the entity to credit: the source's m_7639_ result if it is a LivingEntity, otherwise
     * its m_7640_ result. The first wins when both are living, and when neither is living the
     * consumer is not called.
     */
    private static void runIfLivingDamage(DamageSource source,Consumer<LivingEntity> consumer){
        LivingEntity living = null;

        if (source.m_7639_() instanceof LivingEntity attacker)
            living = attacker;
        else if (source.m_7640_() instanceof LivingEntity causer)
            living = causer;
        if (living != null)
            //如果是生物伤害则执行
            consumer.accept(living);
    }

    /**
     * Multiplies every heal by 1 plus the entity's recover effect divided by 100, so the default
     * of 0 leaves the amount unchanged. Because it runs last, it scales whatever amount earlier
     * listeners set.
     */
    private static void onEntityCure(final LivingHealEvent event) {
        double effective = event.getEntity().m_21133_(ATTRIBUTE_RECOVER_EFFECT.get()) / 100;
        event.setAmount((float) (event.getAmount() * (1 + effective)));
    }

    /**
     * Dividing by 100 turns the attribute into a probability compared with the player's random
     * roll, so the default 5 gives 0.05. A successful roll forces ALLOW; a failed roll leaves the
     * result untouched, so vanilla's own crit decision still applies.
     */
    private static void onCritHitEvent(final CriticalHitEvent event) {
        Player player = event.getEntity();
        double crit = player.m_21133_(ATTRIBUTE_CRIT.get()) / 100;
        if (player.m_217043_().m_188500_() <= crit) {
            event.setResult(Event.Result.ALLOW);
        }
        // 暴击效果调整
        double critEffect = player.m_21133_(ATTRIBUTE_CRIT_EFFECT.get()) / 100;
        // Set on every call, even when the roll fails; the default 50 gives a modifier of 1.5.
        event.setDamageModifier((float) (1 + critEffect));
    }
}
