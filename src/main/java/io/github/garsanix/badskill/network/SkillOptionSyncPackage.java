/*
 * Sends the server's whole option table to a client. create snapshots the manager's options,
 * encode writes them as a list through each option's toNetwork, the buffer constructor rebuilds
 * them with fromNetwork, and handle swaps them into the client's table. toNetwork and fromNetwork
 * must agree, since the list is read back element by element.
 */
package io.github.garsanix.badskill.network;

import io.github.garsanix.badskill.SkillOption;
import io.github.garsanix.badskill.SkillOptionManager;

import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

/**
 * Every option; the client's options are replaced by them.
 */
public class SkillOptionSyncPackage {
    private final List<SkillOption> options;

    private SkillOptionSyncPackage(List<SkillOption> options) {
        this.options = options;
    }

    public SkillOptionSyncPackage(FriendlyByteBuf buf) {
        this(buf.m_236845_(SkillOption::fromNetwork));
    }

    public static SkillOptionSyncPackage create() {
        // List.copyOf snapshots the values, so later changes to the manager's map do not alter a
        // packet already built.
        return new SkillOptionSyncPackage(List.copyOf(SkillOptionManager.INSTANCE.OPTIONS.values()));
    }

    public void encode(FriendlyByteBuf buf) {
        buf.m_236828_(options, (b, option) -> option.toNetwork(b));
    }

    public void handle(Supplier<NetworkEvent.Context> context) {
        context.get().enqueueWork(() -> {
            // Clearing first drops options the server no longer has; the swap runs as queued work
            // rather than directly inside handle.
            SkillOptionManager.INSTANCE.OPTIONS.clear();
            options.forEach(option -> SkillOptionManager.INSTANCE.OPTIONS.put(option.id, option));
        });
        context.get().setPacketHandled(true);
    }
}
