/*
 * Tracks a player's list of one-use keys: a key is claimed once by consume and stays blocked until
 * retreated frees it. On the server, consume and retreated each send the owning player an
 * OnlySyncPackage with the key and true or false. afterCopyCapability resends the whole list with
 * AllOnlySyncPackage. The list is saved as string tags through serializeNBT and deserializeNBT,
 * and the player field is fixed at construction.
 */
package io.github.garsanix.badskill;

import io.github.garsanix.badskill.api.CostumerConsumer;
import io.github.garsanix.badskill.network.AllOnlySyncPackage;
import io.github.garsanix.badskill.network.NetWorking;
import io.github.garsanix.badskill.network.OnlySyncPackage;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.capabilities.AutoRegisterCapability;
import net.minecraftforge.common.util.INBTSerializable;
import net.minecraftforge.network.PacketDistributor;

@AutoRegisterCapability
public class OnlyCapability implements CostumerConsumer, INBTSerializable<ListTag>, ICapabilityCoppier {
    private final Player player;
    /**
     * Keys in insertion order. addKey, consume and retreated keep each key at most once, but
     * deserializeNBT copies whatever the saved list holds.
     */
    private final List<String> existKeys = new ArrayList<>();
    public void removeKey(String key) {
        this.existKeys.remove(key);
    }
    public void addKey(String key) {
        if (!this.existKeys.contains(key))
        this.existKeys.add(key);
    }
    @Override
    public boolean consume(Player player, String id, double amounts, SkillOption option, boolean simulate) {
        if (!(simulate || existKeys.contains(id))) {
            this.existKeys.add(id);
            if (player instanceof ServerPlayer serverPlayer) {
                NetWorking.simpleChannel.send(PacketDistributor.PLAYER.with(() -> serverPlayer), OnlySyncPackage.create(id, true));
            }
            return true;
        } else return !existKeys.contains(id);
    }

    @Override
    public boolean retreated(Player player, String id, double amounts, SkillOption option, boolean backResources) {
        if (existKeys.contains(id)) {
            this.existKeys.remove(id);
            if (player instanceof ServerPlayer serverPlayer) {
                NetWorking.simpleChannel.send(PacketDistributor.PLAYER.with(() ->
                    serverPlayer
                ), OnlySyncPackage.create(id, false));
            }
            return true;
        } return false;
    }

    @Override
    public void enable(Player player, String id, double data, SkillOption option) {

    }

    @Override
    public List<Component> getTooltips(Player player, String id, double data, SkillOption option, boolean sim) {
        return sim ? List.of(Component.m_237119_().m_7220_(Component.m_237115_("tips.badskill.only." + id + ".desc"))) : List.of();
    }

    @Override
    public void disable(Player player, String id, double data, SkillOption option) {}

    @Override
    public ListTag serializeNBT() {
        ListTag listTag = new ListTag();
        existKeys.forEach(e -> listTag.add(StringTag.m_129297_(e)));
        return listTag;
    }

    @Override
    public void deserializeNBT(ListTag nbt) {
        // Clearing first makes loading replace the keys rather than extend them; one entry is
        // added per tag, in order.
        existKeys.clear();
        nbt.forEach(tag -> existKeys.add(tag.m_7916_()));
    }

    @Override
    public void beforeCopyCapability() {

    }

    @Override
    public void afterCopyCapability() {
        if (player instanceof ServerPlayer serverPlayer) {
            NetWorking.simpleChannel.send(PacketDistributor.PLAYER.with(() -> serverPlayer), new AllOnlySyncPackage(existKeys));
        }
    }

    @Override
    public String toString() {
        return "OnlyCapability(player=" + this.getPlayer() + ", existKeys=" + this.getExistKeys() + ")";
    }

    public OnlyCapability(final Player player) {
        this.player = player;
    }

    public Player getPlayer() {
        return this.player;
    }

    /**
     * Returns the live list, so callers that change it bypass the packets that consume and
     * retreated send.
     */
    public List<String> getExistKeys() {
        return this.existKeys;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof final OnlyCapability other)) return false;
        if (!other.canEqual(this)) return false;
        final Object this$player = this.getPlayer();
        final Object other$player = other.getPlayer();
        if (this$player == null ? other$player != null : !this$player.equals(other$player)) return false;
        final Object this$existKeys = this.getExistKeys();
        final Object other$existKeys = other.getExistKeys();
        if (this$existKeys == null ? other$existKeys != null : !this$existKeys.equals(other$existKeys)) return false;
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof OnlyCapability;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $player = this.getPlayer();
        result = result * PRIME + ($player == null ? 43 : $player.hashCode());
        final Object $existKeys = this.getExistKeys();
        result = result * PRIME + ($existKeys == null ? 43 : $existKeys.hashCode());
        return result;
    }
}
