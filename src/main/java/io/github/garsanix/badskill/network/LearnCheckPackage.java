/*
 * Sent from client to server with a page id and an option id. The server-side handler runs
 * skill.learn for the sending player on the main thread.
 */
package io.github.garsanix.badskill.network;

import io.github.garsanix.badskill.PlayerSkillCapabilityProvider;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkEvent;

/**
 * The client asks to learn an option of a page; the server checks again and learns it for the sender.
 */
public class LearnCheckPackage {
    private final ResourceLocation page;
    private final ResourceLocation option;

    public LearnCheckPackage(ResourceLocation page, ResourceLocation option) {
        this.page = page;
        this.option = option;
    }

    public LearnCheckPackage(FriendlyByteBuf buf) {
        // Java evaluates arguments left to right, so page is read first and then option, the order
        // encode writes them.
        this(buf.m_130281_(), buf.m_130281_());
    }

    public void encode(FriendlyByteBuf buf) {
        buf.m_130085_(page);
        buf.m_130085_(option);
    }

    public void handle(Supplier<NetworkEvent.Context> context) {
        // The sender is captured before enqueueWork so the queued task can use it. It is set only
        // for messages arriving on the server.
        var sender = context.get().getSender();
        // enqueueWork moves the learn call off the network thread onto the main thread, since it
        // changes player state.
        context.get().enqueueWork(() -> sender.getCapability(PlayerSkillCapabilityProvider.CAPABILITY).ifPresent(skill -> skill.learn(page, option, false)));
        context.get().setPacketHandled(true);
    }
}
