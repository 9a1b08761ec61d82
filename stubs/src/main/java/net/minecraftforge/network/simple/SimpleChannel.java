// Stand-in for the game (Minecraft 1.20.1, Forge 47), not the game.
package net.minecraftforge.network.simple;

import io.netty.buffer.Unpooled;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

/** Each message goes through its bytes and is handled on the other side at once. */
public class SimpleChannel {
    private record Codec<M>(BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
    }

    private final Map<Class<?>, Codec<?>> codecs = new HashMap<>();

    public <M> void registerMessage(int index, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
        // Keys by class and ignores the index, unlike Forge, which sends the index as the
        // message's id, so a class registered twice replaces the first here.
        codecs.put(type, new Codec<>(encoder, decoder, handler));
    }

    /** A player with no client connected gets nothing. */
    public <M> void send(PacketDistributor.PacketTarget target, M message) {
        if (target.player.client != null) deliver(message, null);
    }

    public <M> void sendToServer(M message) {
        deliver(message, Minecraft.m_91087_().f_91074_.connection);
    }

    @SuppressWarnings("unchecked")
    private <M> void deliver(M message, ServerPlayer sender) {
        Codec<M> codec = (Codec<M>) codecs.get(message.getClass());
        if (codec == null) throw new IllegalArgumentException("Unregistered message " + message.getClass());
        FriendlyByteBuf buffer = new FriendlyByteBuf(Unpooled.buffer());
        codec.encoder.accept(message, buffer);
        NetworkEvent.Context context = new NetworkEvent.Context(sender);
        codec.handler.accept(codec.decoder.apply(buffer), () -> context);
    }
}
