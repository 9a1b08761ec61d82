/*
 * Attaches one PlayerSkillCapability per player, created lazily on first resolve and returned only
 * for CAPABILITY. serializeNBT and deserializeNBT pass a CompoundTag to and from that same
 * instance, so both need the optional to resolve.
 */
package io.github.garsanix.badskill;

import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.CapabilityToken;
import net.minecraftforge.common.capabilities.ICapabilitySerializable;
import net.minecraftforge.common.util.LazyOptional;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class PlayerSkillCapabilityProvider implements ICapabilitySerializable<CompoundTag> {
    private final LazyOptional<PlayerSkillCapability> lazyOptional;

    public PlayerSkillCapabilityProvider(Player player) {
        this.lazyOptional = LazyOptional.of(() -> new PlayerSkillCapability(player));
    }

    @Override
    public @NotNull <T> LazyOptional<T> getCapability(@NotNull Capability<T> cap, @Nullable Direction side) {
        // Any other capability gets an empty optional.
        if (cap.equals(CAPABILITY)) {
            return this.lazyOptional.cast();
        }
        return LazyOptional.empty();
    }

    @Override
    public CompoundTag serializeNBT() {
        return this.lazyOptional.resolve().orElseThrow().serializeNBT();
    }

    @Override
    public void deserializeNBT(CompoundTag nbt) {
        // orElseThrow throws when the optional resolves empty, instead of dropping the saved data.
        this.lazyOptional.resolve().orElseThrow().deserializeNBT(nbt);
    }

    /**
     * Obtained from the token's type. getCapability compares against it, and onPlayerTick uses it
     * to find a player's capability.
     */
    public static final Capability<PlayerSkillCapability> CAPABILITY = CapabilityManager.get(new CapabilityToken<>() {});
}
