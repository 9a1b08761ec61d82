/*
 * Attaches one OnlyCapability per player. The instance is created lazily on first resolve and
 * handed out only for CAPABILITY, and serializeNBT and deserializeNBT read and write that same
 * instance as a ListTag.
 */
package io.github.garsanix.badskill;

import net.minecraft.core.Direction;
import net.minecraft.nbt.ListTag;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.CapabilityToken;
import net.minecraftforge.common.capabilities.ICapabilitySerializable;
import net.minecraftforge.common.util.LazyOptional;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class OnlyCapabilityProvider implements ICapabilitySerializable<ListTag> {
    private final LazyOptional<OnlyCapability> lazyOptional;
    public OnlyCapabilityProvider(Player player) {
        this.lazyOptional = LazyOptional.of(() -> new OnlyCapability(player));
    }

    @Override
    public @NotNull <T> LazyOptional<T> getCapability(@NotNull Capability<T> cap, @Nullable Direction side) {
        // Any other capability gets an empty optional, so this provider answers for CAPABILITY
        // alone.
        if (cap.equals(CAPABILITY)) {
            return this.lazyOptional.cast();
        }
        return LazyOptional.empty();
    }

    @Override
    public ListTag serializeNBT() {
        // orElseThrow makes saving throw if the optional resolves empty, instead of writing
        // nothing.
        return this.lazyOptional.resolve().orElseThrow().serializeNBT();
    }

    @Override
    public void deserializeNBT(ListTag nbt) {
        this.lazyOptional.resolve().orElseThrow().deserializeNBT(nbt);
    }

    public static final Capability<OnlyCapability> CAPABILITY = CapabilityManager.get(new CapabilityToken<>() {});
}
