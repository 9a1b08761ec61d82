/*
 * Creates the SimpleChannel and registers every message class on it with sequential ids. It also
 * gives the handlers two shared helpers: knownOptions maps ids to the client's SkillOptionManager
 * entries, and onClient queues work against the local player's capability. registerMessage must
 * run before any send, since simpleChannel stays null until then.
 */
package io.github.garsanix.badskill.network;

import io.github.garsanix.badskill.BadSkill;
import io.github.garsanix.badskill.SkillOption;
import io.github.garsanix.badskill.SkillOptionManager;

import java.util.List;
import java.util.Objects;
import java.util.function.Consumer;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

/**
 * The mod's channel. Server to client: pages, options, learned skills, disabling and "only" keys; client to
 * server: a learn request and the attribute query.
 */
public class NetWorking {
    /**
     * Client and server must both present this string; the channel's version checks reject a peer
     * that differs.
     */
    private static final String VERSION = "1";

    public static SimpleChannel simpleChannel;

    public static void registerMessage() {
        simpleChannel = NetworkRegistry.newSimpleChannel(new ResourceLocation(BadSkill.MODID, "main"), () -> VERSION, VERSION::equals, VERSION::equals);
        // Ids are handed out in registration order, so both sides must register the same classes
        // in the same order. Inserting a class shifts every later id.
        int id = 0;
        simpleChannel.registerMessage(id++, SkillPageSyncPackage.class, SkillPageSyncPackage::encode, SkillPageSyncPackage::new, SkillPageSyncPackage::handle);
        simpleChannel.registerMessage(id++, SkillOptionSyncPackage.class, SkillOptionSyncPackage::encode, SkillOptionSyncPackage::new, SkillOptionSyncPackage::handle);
        simpleChannel.registerMessage(id++, PlayerLearnedSyncPackage.class, PlayerLearnedSyncPackage::encode, PlayerLearnedSyncPackage::new, PlayerLearnedSyncPackage::handle);
        simpleChannel.registerMessage(id++, LearnResultPackage.class, LearnResultPackage::encode, LearnResultPackage::new, LearnResultPackage::handle);
        simpleChannel.registerMessage(id++, RetreatedResultPackage.class, RetreatedResultPackage::encode, RetreatedResultPackage::new, RetreatedResultPackage::handle);
        simpleChannel.registerMessage(id++, DisableSkillPackage.class, DisableSkillPackage::encode, DisableSkillPackage::new, DisableSkillPackage::handle);
        simpleChannel.registerMessage(id++, EnableSkillPackage.class, EnableSkillPackage::encode, EnableSkillPackage::new, EnableSkillPackage::handle);
        simpleChannel.registerMessage(id++, OnlySyncPackage.class, OnlySyncPackage::encode, OnlySyncPackage::new, OnlySyncPackage::handle);
        simpleChannel.registerMessage(id++, AllOnlySyncPackage.class, AllOnlySyncPackage::encode, AllOnlySyncPackage::new, AllOnlySyncPackage::handle);
        simpleChannel.registerMessage(id++, LearnCheckPackage.class, LearnCheckPackage::encode, LearnCheckPackage::new, LearnCheckPackage::handle);
        // The last registration uses id without incrementing it, so QueryAttributePackage gets 10
        // after the ten messages numbered 0 to 9.
        simpleChannel.registerMessage(id, QueryAttributePackage.class, QueryAttributePackage::encode, QueryAttributePackage::new, QueryAttributePackage::handle);
    }

    /**
     * The options of these ids that the client knows; the others are left out.
     */
    static List<SkillOption> knownOptions(List<ResourceLocation> ids) {
        // Example: ids [a, b] where only a is known give [optionA]. Input order is kept and
        // unknown ids vanish without error.
        return ids.stream().map(SkillOptionManager.INSTANCE.OPTIONS::get).filter(Objects::nonNull).toList();
    }

    /**
     * Runs the work on the client player's own copy of a capability.
     */
    static <T> void onClient(Supplier<NetworkEvent.Context> context, Capability<T> capability, Consumer<T> work) {
        // The capability lookup happens inside the queued task on the main thread, so it sees the
        // client player as it is then. If the capability is absent, the work is skipped.
        context.get().enqueueWork(() -> Minecraft.m_91087_().f_91074_.getCapability(capability).ifPresent(work));
        // The packet is marked handled at once, even though the work runs later.
        context.get().setPacketHandled(true);
    }
}
