/*
 * Built on the server from a PlayerSkillCapability's disableList, reduced to option ids for the
 * wire. On the client the ids are mapped back to SkillOption objects through
 * NetWorking.knownOptions, and these replace that list.
 */
package io.github.garsanix.badskill.network;

import io.github.garsanix.badskill.PlayerSkillCapability;
import io.github.garsanix.badskill.PlayerSkillCapabilityProvider;
import io.github.garsanix.badskill.SkillOption;

import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkEvent;

/**
 * The ids of the disabled options; the client's disabled list becomes these.
 */
public class DisableSkillPackage {
    private final List<ResourceLocation> disabled;

    private DisableSkillPackage(List<ResourceLocation> disabled) {
        // The list is stored as given. create passes the unmodifiable list that Stream.toList
        // returns.
        this.disabled = disabled;
    }

    public DisableSkillPackage(FriendlyByteBuf buf) {
        this(buf.m_236845_(FriendlyByteBuf::m_130281_));
    }

    public static DisableSkillPackage create(PlayerSkillCapability skill) {
        return new DisableSkillPackage(skill.disableList.stream().map(SkillOption::getId).toList());
    }

    public void encode(FriendlyByteBuf buf) {
        buf.m_236828_(disabled, FriendlyByteBuf::m_130085_);
    }

    public void handle(Supplier<NetworkEvent.Context> context) {
        NetWorking.onClient(context, PlayerSkillCapabilityProvider.CAPABILITY, skill -> {
            skill.disableList.clear();
            // Ids missing from the client's SkillOptionManager are dropped, so the client list can
            // be shorter than what the server sent.
            skill.disableList.addAll(NetWorking.knownOptions(disabled));
        });
    }
}
