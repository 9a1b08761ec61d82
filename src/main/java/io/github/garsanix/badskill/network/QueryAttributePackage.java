/*
 * One class serves both directions. The client sends it empty; the server handler, which has a
 * sender, collects that player's attribute values and replies with a filled copy. The client
 * handler, which has no sender, copies the values into AttributeScreen.SYNC_MAP.
 */
package io.github.garsanix.badskill.network;

import io.github.garsanix.badskill.clent.impl.AttributeScreen;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Sent empty by the client to ask for its player's attribute values; the server answers with a filled one, which
 * the client puts into AttributeScreen.SYNC_MAP.
 */
public class QueryAttributePackage {
    private final Map<Attribute, Double> values;

    public QueryAttributePackage() {
        // An empty map encodes as a zero-length map, so the request carries no values.
        this(Map.of());
    }

    private QueryAttributePackage(Map<Attribute, Double> values) {
        this.values = values;
    }

    public QueryAttributePackage(FriendlyByteBuf buf) {
        // Each attribute travels as its registry id paired with a double, read in the same
        // key-value order encode writes.
        this(buf.m_236847_(b -> b.readRegistryIdUnsafe(ForgeRegistries.ATTRIBUTES), FriendlyByteBuf::readDouble));
    }

    public void encode(FriendlyByteBuf buf) {
        buf.m_236831_(values, (b, attribute) -> b.writeRegistryIdUnsafe(ForgeRegistries.ATTRIBUTES, attribute), FriendlyByteBuf::writeDouble);
    }

    public void handle(Supplier<NetworkEvent.Context> context) {
        var sender = context.get().getSender();
        context.get().enqueueWork(() -> {
            // A null sender marks the copy arriving on the client. Clearing and then calling
            // putAll leaves SYNC_MAP holding exactly the latest answer.
            if (sender == null) {
                AttributeScreen.SYNC_MAP.clear();
                AttributeScreen.SYNC_MAP.putAll(values);
                return;
            }
            Map<Attribute, Double> answer = new HashMap<>();
            // Every registered attribute is filtered through m_22171_ on the player's attribute
            // map, and each one kept is paired with its value from m_21133_.
            ForgeRegistries.ATTRIBUTES.getValues().stream().filter(sender.m_21204_()::m_22171_)
                    .forEach(attribute -> answer.put(attribute, sender.m_21133_(attribute)));
            // The reply goes only to the player who asked.
            NetWorking.simpleChannel.send(PacketDistributor.PLAYER.with(() -> sender), new QueryAttributePackage(answer));
        });
        context.get().setPacketHandled(true);
    }
}
