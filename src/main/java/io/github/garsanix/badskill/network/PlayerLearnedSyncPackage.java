/*
 * Snapshots a server player's learned option ids and sends them as a list. On the client the
 * learned map is rebuilt from scratch by resolving each id through NetWorking.knownOptions.
 */
package io.github.garsanix.badskill.network;

import io.github.garsanix.badskill.PlayerSkillCapabilityProvider;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

/**
 * The ids of every learned option; the client's learned options become these. Ids the client does not know are
 * left out.
 */
public class PlayerLearnedSyncPackage {
    private final List<ResourceLocation> learned;

    public PlayerLearnedSyncPackage(Collection<ResourceLocation> learned) {
        // The ids are copied into a list so they keep a fixed order for encoding.
        this.learned = new ArrayList<>(learned);
    }

    public PlayerLearnedSyncPackage(FriendlyByteBuf buf) {
        this(buf.m_236845_(FriendlyByteBuf::m_130281_));
    }

    public static PlayerLearnedSyncPackage create(ServerPlayer player) {
        List<ResourceLocation> learned = new ArrayList<>();
        // A player without the capability yields an empty list, which on the client clears every
        // learned option.
        player.getCapability(PlayerSkillCapabilityProvider.CAPABILITY).ifPresent(skill -> learned.addAll(skill.options.keySet()));
        return new PlayerLearnedSyncPackage(learned);
    }

    public void encode(FriendlyByteBuf buf) {
        buf.m_236828_(learned, FriendlyByteBuf::m_130085_);
    }

    public void handle(Supplier<NetworkEvent.Context> context) {
        NetWorking.onClient(context, PlayerSkillCapabilityProvider.CAPABILITY, skill -> {
            // Clearing first drops options the server no longer reports as learned.
            skill.options.clear();
            // Each resolved option is stored under its own id field. Ids the client cannot resolve
            // are left out, so the map can hold fewer entries than were sent.
            NetWorking.knownOptions(learned).forEach(option -> skill.options.put(option.id, option));
        });
    }
}
