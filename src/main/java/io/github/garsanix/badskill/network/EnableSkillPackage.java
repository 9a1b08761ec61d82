/*
 * A message with no payload: encode writes nothing and the buffer constructor reads nothing. Its
 * arrival alone makes the client clear its disabled options.
 */
package io.github.garsanix.badskill.network;

import io.github.garsanix.badskill.PlayerSkillCapabilityProvider;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

/**
 * Every option is enabled again; the client's disabled list is cleared.
 */
public class EnableSkillPackage {
    public EnableSkillPackage() {
    }

    /**
     * Reads nothing, matching the empty encode. If fields are ever added, both must change
     * together.
     */
    public EnableSkillPackage(FriendlyByteBuf buf) {
    }

    public void encode(FriendlyByteBuf buf) {
    }

    public void handle(Supplier<NetworkEvent.Context> context) {
        NetWorking.onClient(context, PlayerSkillCapabilityProvider.CAPABILITY, skill -> skill.disableList.clear());
    }
}
