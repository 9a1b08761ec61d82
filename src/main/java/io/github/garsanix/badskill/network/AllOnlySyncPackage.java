/*
 * Carries a list of "only" key strings, written by encode and read back by the buffer constructor.
 * On the client it replaces the collection returned by getExistKeys through NetWorking.onClient.
 */
package io.github.garsanix.badskill.network;

import io.github.garsanix.badskill.OnlyCapabilityProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

/**
 * Every claimed "only" key; the client's keys are replaced by them.
 */
public class AllOnlySyncPackage {
    private final List<String> keys;

    public AllOnlySyncPackage(List<String> keys) {
        // The list is copied, so later changes to the caller's list do not alter what is sent.
        this.keys = new ArrayList<>(keys);
    }

    public AllOnlySyncPackage(FriendlyByteBuf buf) {
        this(buf.m_236845_(FriendlyByteBuf::m_130277_));
    }

    public void encode(FriendlyByteBuf buf) {
        buf.m_236828_(keys, FriendlyByteBuf::m_130070_);
    }

    public void handle(Supplier<NetworkEvent.Context> context) {
        NetWorking.onClient(context, OnlyCapabilityProvider.CAPABILITY, only -> {
            // Clearing first makes the client's keys an exact copy, dropping any key released
            // since the last sync.
            only.getExistKeys().clear();
            only.getExistKeys().addAll(keys);
        });
    }
}
