/*
 * Carries a single key and a flag from server to client. The client adds or removes just that key,
 * unlike AllOnlySyncPackage, which replaces the whole set.
 */
package io.github.garsanix.badskill.network;

import io.github.garsanix.badskill.OnlyCapabilityProvider;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

/**
 * One "only" key was claimed (added) or released; the client's keys follow.
 */
public class OnlySyncPackage {
    private final String key;
    private final boolean added;

    private OnlySyncPackage(String key, boolean added) {
        this.key = key;
        this.added = added;
    }

    public OnlySyncPackage(FriendlyByteBuf buf) {
        // Reads the key and then the flag, the order encode writes them.
        this(buf.m_130277_(), buf.readBoolean());
    }

    public static OnlySyncPackage create(String key, boolean added) {
        return new OnlySyncPackage(key, added);
    }

    public void encode(FriendlyByteBuf buf) {
        buf.m_130070_(key);
        buf.writeBoolean(added);
    }

    public void handle(Supplier<NetworkEvent.Context> context) {
        NetWorking.onClient(context, OnlyCapabilityProvider.CAPABILITY, only -> {
            // A true flag adds the key on the client and false removes it; the flag alone picks
            // the branch.
            if (added) only.addKey(key);
            else only.removeKey(key);
        });
    }
}
