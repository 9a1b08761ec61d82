/*
 * Carries one option id from server to client, where the client adds that option to its learned
 * map.
 */
package io.github.garsanix.badskill.network;

import io.github.garsanix.badskill.PlayerSkillCapabilityProvider;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkEvent;

/**
 * The server learned an option; the client records it as learned.
 */
public class LearnResultPackage {
    private final ResourceLocation id;

    public LearnResultPackage(ResourceLocation id) {
        this.id = id;
    }

    public LearnResultPackage(FriendlyByteBuf buf) {
        this(buf.m_130281_());
    }

    public void encode(FriendlyByteBuf buf) {
        buf.m_130085_(id);
    }

    public void handle(Supplier<NetworkEvent.Context> context) {
        // knownOptions returns an empty list for an id the client does not know, so nothing is
        // added. Otherwise the option is stored under the sent id.
        NetWorking.onClient(context, PlayerSkillCapabilityProvider.CAPABILITY,
                skill -> NetWorking.knownOptions(List.of(id)).forEach(option -> skill.options.put(id, option)));
    }
}
