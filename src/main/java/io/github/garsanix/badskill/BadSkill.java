/*
 * Mod entry point: the constructor registers this instance on the Forge game bus and sets up
 * networking, the registries and the server config, while the static handlers run on the mod bus
 * through the class annotation. The instance handlers keep per-player skill data alive: they
 * attach two capabilities to players, copy them on clone, finish the copy on respawn, and send
 * skill pages, options, learned skills and only-keys to clients whenever datapacks sync. Common
 * setup fires the consumer registration event and creates the keepSkill game rule that
 * onPlayerClone reads after a death.
 */
package io.github.garsanix.badskill;

import com.mojang.logging.LogUtils;

import io.github.garsanix.badskill.api.CostumerConsumer;
import io.github.garsanix.badskill.api.CostumerConsumerManager;
import io.github.garsanix.badskill.api.RegisterConsumerEvent;
import io.github.garsanix.badskill.api.impl.ScoreBoardConsumer;
import io.github.garsanix.badskill.network.AllOnlySyncPackage;
import io.github.garsanix.badskill.network.NetWorking;
import io.github.garsanix.badskill.network.PlayerLearnedSyncPackage;
import io.github.garsanix.badskill.network.SkillOptionSyncPackage;
import io.github.garsanix.badskill.network.SkillPageSyncPackage;

import java.util.function.Supplier;

import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameRules;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.util.INBTSerializable;
import net.minecraftforge.data.event.GatherDataEvent;
import net.minecraftforge.event.AddReloadListenerEvent;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.event.OnDatapackSyncEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.network.PacketDistributor;

import org.slf4j.Logger;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
@Mod(value = BadSkill.MODID)
public class BadSkill {

    public static final String MODID = "badskill";

    private static final Logger LOGGER = LogUtils.getLogger();

    /**
     * Set only inside onCommonSetup's enqueued work, and onPlayerClone depends on it being set by
     * then.
     */
    private static GameRules.Key<GameRules.BooleanValue> RULE_KEEP_SKILL;

    /**
     * Registries have to attach to the mod event bus here, during construction, before
     * registration events fire.
     */
    public BadSkill() {
        MinecraftForge.EVENT_BUS.register(this);
        NetWorking.registerMessage();

        BSRegistries.register(FMLJavaModLoadingContext.get().getModEventBus());

        BSConfig.registerConfig();
    }

    @SubscribeEvent
    public void onReloadData(AddReloadListenerEvent event) {
        // Both managers are registered as reload listeners so their data follows datapack reloads;
        // syncPlayerPackage later reads from them.
        event.addListener(SkillPageManager.INSTANCE);
        event.addListener(SkillOptionManager.INSTANCE);
    }

    @SubscribeEvent
    public void onDataSync(OnDatapackSyncEvent event) {
        // A non-null player means one player is joining; a null player means a reload, so every
        // player in the list is synced.
        if (event.getPlayer() != null) {
            this.syncPlayerPackage(event::getPlayer);
        } else {
            event.getPlayerList().m_11314_().forEach(player -> this.syncPlayerPackage(() -> player));
        }
    }

    @SubscribeEvent
    public void onPlayerClone(PlayerEvent.Clone event) {
        //复制旧玩家中的信息到新玩家
        Player original = event.getOriginal();
        Player newOne = event.getEntity();

        // The rule is read from the original player's level; its default, set in onCommonSetup, is
        // true.
        boolean keep = original.m_9236_().m_46469_().m_46207_(RULE_KEEP_SKILL);

        System.out.println("keep = " + keep);

        // reviveCaps makes the dead original's capabilities readable for the copy, and
        // invalidateCaps puts them back afterward, so every copy must happen between these two
        // calls.
        original.reviveCaps();
        // After a death the data carries over only when keepSkill is on; a clone that is not a
        // death, such as returning from the End, always copies.
        if (event.isWasDeath()) {
            if (keep) {
                copyCapability(PlayerSkillCapabilityProvider.CAPABILITY, original, newOne);
                copyCapability(OnlyCapabilityProvider.CAPABILITY, original, newOne);
            }
        } else {
            copyCapability(PlayerSkillCapabilityProvider.CAPABILITY, original, newOne);
            copyCapability(OnlyCapabilityProvider.CAPABILITY, original, newOne);
        }
        original.invalidateCaps();
    }
    @SubscribeEvent
    public void onPlayerRespawn(PlayerEvent.PlayerRespawnEvent event) {
        //复制能力后需要额外处理
        if (event.getEntity() instanceof ServerPlayer serverPlayer) {
            // Completes the copy on the new server player, pairing with beforeCopyCapability,
            // which copyCapability called on the source.
            serverPlayer.getCapability(PlayerSkillCapabilityProvider.CAPABILITY).ifPresent(skill -> skill.afterCopyCapability());
            serverPlayer.getCapability(OnlyCapabilityProvider.CAPABILITY).ifPresent(only -> only.afterCopyCapability());
        }
    }

    /**
     * 复制能力数据，复制前调用beforeCopyCapability
     */
    private <V extends Tag, T extends INBTSerializable<V>> void copyCapability(Capability<T> capability, Player from, Player to) {
        // The copy is a round trip through NBT, with the source serialized into the target. If
        // either player lacks the capability nothing happens, and beforeCopyCapability runs only
        // when the source implements ICapabilityCoppier.
        from.getCapability(capability).ifPresent(source ->
                to.getCapability(capability).ifPresent(target ->
                {
                    if (source instanceof ICapabilityCoppier copier) {
                        copier.beforeCopyCapability();
                    }
                    target.deserializeNBT(source.serializeNBT());
                })
        );
    }
    /**
     * Sends in a fixed order: pages, options, learned skills, then only-keys. The exceptions step
     * in between sends nothing itself; it calls retreated(option, false) on the server-side
     * capability for each exception option before the learned skills are packed.
     */
    private void syncPlayerPackage(Supplier<ServerPlayer> playerSupplier) {
        ServerPlayer player = playerSupplier.get();
        //技能页
        NetWorking.simpleChannel.send(PacketDistributor.PLAYER.with(playerSupplier), SkillPageSyncPackage.create());
        //开关项
        NetWorking.simpleChannel.send(PacketDistributor.PLAYER.with(playerSupplier), SkillOptionSyncPackage.create());
        //例外组
        player.getCapability(PlayerSkillCapabilityProvider.CAPABILITY).ifPresent(skill -> {
            SkillOptionManager.INSTANCE.exceptionsOptions.forEach((resourceLocation, option) -> skill.retreated(option, false));
        });
        //以及已经学习的技能本身
        NetWorking.simpleChannel.send(PacketDistributor.PLAYER.with(playerSupplier), PlayerLearnedSyncPackage.create(player));

        //最后是onlyCap
        player.getCapability(OnlyCapabilityProvider.CAPABILITY).ifPresent(only -> {
            NetWorking.simpleChannel.send(PacketDistributor.PLAYER.with(() -> player), new AllOnlySyncPackage(only.getExistKeys()));
        });
    }

    @SubscribeEvent
    public static void onCommonSetup(FMLCommonSetupEvent event) {
        // The body is enqueued rather than run directly, so consumer registration and game rule
        // creation happen serially, not on the parallel setup thread.
        event.enqueueWork(() -> {
            LOGGER.debug("Start register consumers");
            //发布事件
            ModLoader.get().runEventGenerator(RegisterConsumerEvent::new);
            LOGGER.debug("Finished register consumers,Total is {}", CostumerConsumerManager.size());

            RULE_KEEP_SKILL = GameRules.m_46189_("keepSkill", GameRules.Category.PLAYER, GameRules.BooleanValue.m_46250_(true));
        });
    }

    @SubscribeEvent
    public static void onRegisterConsumer(RegisterConsumerEvent event) {
        // Consumers are keyed by name and resolved per player: "empty" and "score" return shared
        // instances, while "only" returns that player's own only-capability and throws if the
        // player lacks it.
        event.register("empty", player -> CostumerConsumer.EMPTY);//自然是空的
        event.register("score", player -> ScoreBoardConsumer.INSTANCE);//记分上获取
        event.register("only", player -> player.getCapability(OnlyCapabilityProvider.CAPABILITY).resolve().orElseThrow());//被锁死的独有技能
    }

    @SubscribeEvent
    public static void onDataGen(GatherDataEvent event) {
        // Both dumpers are added only when the server side of data generation is included.
        event.getGenerator().addProvider(event.includeServer(), new SkillDumper(event.getGenerator()));
        event.getGenerator().addProvider(event.includeServer(), new PageDumper(event.getGenerator()));
    }

    @SubscribeEvent
    public void onAttachCapability(AttachCapabilitiesEvent<Entity> event) {
        // Only players get the two capabilities, under the ids badskill:badskill and
        // badskill:only; these are the same capabilities copied in onPlayerClone and synced in
        // syncPlayerPackage.
        if (event.getObject() instanceof Player player) {
            event.addCapability(new ResourceLocation(MODID, MODID), new PlayerSkillCapabilityProvider(player));//技能项目
            event.addCapability(new ResourceLocation(MODID, "only"), new OnlyCapabilityProvider(player));//独有技能，可以往玩家内塞进去数据，被锁定。
        }
    }
}
