/*
 * Carries one option id from server to client, where the player's skill capability forgets that
 * option in both its learned map and its disabled list. The buffer constructor must read back
 * exactly the one value encode writes, or the packet stream goes out of step.
 */
package io.github.garsanix.badskill.network;

import io.github.garsanix.badskill.PlayerSkillCapabilityProvider;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkEvent;

/**
 * The server un-learned an option; the client forgets it, disabled or not.
 */
public class RetreatedResultPackage {
    private final ResourceLocation id;

    public RetreatedResultPackage(ResourceLocation id) {
        this.id = id;
    }

    public RetreatedResultPackage(FriendlyByteBuf buf) {
        this(buf.m_130281_());
    }

    public void encode(FriendlyByteBuf buf) {
        buf.m_130085_(id);
    }

    public void handle(Supplier<NetworkEvent.Context> context) {
        NetWorking.onClient(context, PlayerSkillCapabilityProvider.CAPABILITY, skill -> {
            skill.options.remove(id);
            // The disabled list holds option objects, not ids, so entries are matched by id;
            // without this a retreated option could stay listed as disabled.
            skill.disableList.removeIf(option -> option.id.equals(id));
        });
    }
}
