/*
 * Holds a player's learned skill options, the subset currently disabled, and a countdown after
 * which all of them are re-enabled. learn checks the option's page location with checkLearn; on
 * the server it records the option through forceLearn, while a client only checks and asks the
 * server with a LearnCheckPackage. disableAll, enableAll and tick share disableList and
 * disableTicks: disableAll fills the list and starts the countdown, and tick counts it down each
 * game tick and calls enableAll at zero. Server-side changes are mirrored to the owning client
 * with packets, and the state is saved as an NBT compound.
 */
package io.github.garsanix.badskill;

import io.github.garsanix.badskill.network.DisableSkillPackage;
import io.github.garsanix.badskill.network.EnableSkillPackage;
import io.github.garsanix.badskill.network.LearnCheckPackage;
import io.github.garsanix.badskill.network.LearnResultPackage;
import io.github.garsanix.badskill.network.NetWorking;
import io.github.garsanix.badskill.network.PlayerLearnedSyncPackage;
import io.github.garsanix.badskill.network.RetreatedResultPackage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.capabilities.AutoRegisterCapability;
import net.minecraftforge.common.util.INBTSerializable;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.PacketDistributor;

@AutoRegisterCapability
@Mod.EventBusSubscriber(modid = "badskill", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class PlayerSkillCapability implements INBTSerializable<CompoundTag>, ICapabilityCoppier {
    public final Player player;
    /**
     * Learned options keyed by their id. Membership here is what isLearned, checkLearn and
     * checkState treat as learned.
     */
    public final Map<ResourceLocation, SkillOption> options = new HashMap<>();
    /**
     * Learned options whose effects are switched off. deserializeNBT keeps only entries that are
     * also in the learned list.
     */
    public final List<SkillOption> disableList = new ArrayList<>();
    /**
     * Ticks left before tick calls enableAll. Zero means no countdown, and a negative value is
     * never counted down.
     */
    public int disableTicks = 0;

    /**
     * Acts only when the player has an instance for attribute. It makes the same call
     * removeAttribute makes, keyed on the modifier, before a second call that takes the modifier
     * itself.
     */
    public void addAttribute(Attribute attribute, AttributeModifier modifier) {
        if (player.m_21204_().m_22171_(attribute)) {
            var ai = player.m_21204_().m_22146_(attribute);
            if (ai != null) {
                ai.m_22120_(modifier.m_22209_());
                ai.m_22118_(modifier);
            }
        }
    }

    public void removeAttribute(Attribute attribute, AttributeModifier modifier) {
        if (player.m_21204_().m_22171_(attribute)) {
            var ai = player.m_21204_().m_22146_(attribute);
            if (ai != null) {
                ai.m_22120_(modifier.m_22209_());
            }
        }
    }

    /**
     * Each state carries a fixed Component made from its key, which getTip returns.
     */
    public enum State {
        LEARNED(Component.m_237115_("tip.badskill.state.learned")),
        LEARNABLE(Component.m_237115_("tip.badskill.state.learnable")),
        PARENT_ALL(Component.m_237115_("tip.badskill.state.parent_all")),
        PARENT_NOT_ALL(Component.m_237115_("tip.badskill.state.parent_not_all")),
        DISABLE(Component.m_237115_("tip.badskill.disable"));

        private final Component tip;

        State(Component component) {
            this.tip = component;
        }

        public Component getTip() {
            return tip;
        }
    }

    /**
     * The order of checks matters: a disabled option reports DISABLE even though it is learned,
     * and LEARNED wins over the checks below. When checkLearn fails but a simulated option.learn
     * passes, a parent is what is missing, giving PARENT_NOT_ALL; a failing simulated learn gives
     * PARENT_ALL.
     */
    public State checkState(SkillPage.Location location, SkillOption option) {
        if (disableList.contains(option))
            return State.DISABLE;
        if (options.containsKey(option.id))
            return State.LEARNED;
        if (checkLearn(location, option))
            return State.LEARNABLE;
        if (option.learn(player, true)) {
            return State.PARENT_NOT_ALL;
        } else return State.PARENT_ALL;
    }

    public boolean learn(ResourceLocation page, ResourceLocation id, boolean sim) {
        // An id the option manager does not know cannot be learned and returns false.
        var option = SkillOptionManager.INSTANCE.OPTIONS.get(id);
        if (option == null) return false;
        return learn(page, option, sim);
    }

    /**
     * Skips checkLearn, so parents are not checked here. It does nothing on a client or when the
     * option is already learned; otherwise it runs the real learn, records the option and sends
     * LearnResultPackage.
     */
    public void forceLearn(SkillOption option) {
        if (player instanceof ServerPlayer serverPlayer) {
            if (options.containsKey(option.id)) return;
            option.learn(player, false);
            options.put(option.id, option);
            NetWorking.simpleChannel.send(PacketDistributor.PLAYER.with(() -> serverPlayer), new LearnResultPackage(option.id));
        }
    }

    public boolean learn(ResourceLocation page, SkillOption option,  boolean sim) {
        var id = option.id;
        var location = SkillPageManager.INSTANCE.safeGet(page).locations.get(id);
        if (location == null) {
            return false;
        }
        if (sim) {
            return checkLearn(location, option);
        }
        if (player instanceof ServerPlayer) {
            if (options.containsKey(option.id)) {
                return false;
            }
            if (checkLearn(location, option)) {
                forceLearn(option);
                return true;
            }
            return false;
        } else {
            // the client only checks locally and asks the server to do the learning
            boolean res = checkLearn(location, option);
            if (res) {
                NetWorking.simpleChannel.sendToServer(new LearnCheckPackage(page, option.id));
            }
            return res;
        }
    }

    /**
     * True only when every parent of location is learned, the option itself is not, and a
     * simulated option.learn passes. Example: parents [a, b] with only a learned count 1 against 2
     * and fail; an empty parent list counts 0 against 0 and passes.
     */
    public boolean checkLearn(SkillPage.Location location,SkillOption option) {
        int result = 0;
        for (ResourceLocation parent : location.parents) {
            if (options.containsKey(parent)) {
                result++;
            }
        }
        return result == location.parents.size() && !options.containsKey(option.id) && option.learn(player, true);
    }

    /**
     * Removal (from the learned and the disabled options) and the packet happen only on the server
     * when the option is learned. option.retreated runs on every call regardless.
     */
    public void retreated(SkillOption option, boolean backRes) {
        if (player instanceof ServerPlayer serverPlayer && options.containsKey(option.id)) {
            options.remove(option.id);
            disableList.remove(option);
            NetWorking.simpleChannel.send(PacketDistributor.PLAYER.with(() ->
                    serverPlayer
                    ), new RetreatedResultPackage(option.id));
        }
        option.retreated(player, backRes);
    }

    public boolean isLearned(ResourceLocation option) {
        return options.containsKey(option);
    }

    public boolean isLearned(SkillOption option) {
        return options.containsKey(option.id);
    }

    /**
     * Returns early when the level's flag checked here is set. Otherwise it restarts the countdown
     * even if nothing new is disabled, and it sends a packet only if at least one option was
     * added. Example: disableAll(100) with two learned options, one already disabled, calls
     * disable once and sends one packet.
     */
    public void disableAll(int ticks) {
        if (this.player.m_9236_().f_46443_) {
            return;
        }
        disableTicks = ticks;
        boolean changed = false;
        for (SkillOption option : options.values()) {
            if (!disableList.contains(option)) {
                disableList.add(option);
                option.disable(this.player);
                changed = true;
            }
        }
        if (changed) {
            if (player instanceof ServerPlayer serverPlayer) {
                NetWorking.simpleChannel.send(PacketDistributor.PLAYER.with(() -> serverPlayer), DisableSkillPackage.create(this));
            }
        }
    }

    /**
     * Does nothing when no option is disabled, so tick can call it every tick while the countdown
     * sits at zero. Otherwise it re-enables each listed option, clears the list, resets the
     * countdown and sends one packet.
     */
    public void enableAll() {
        if (this.player.m_9236_().f_46443_) {
            return;
        }
        boolean changed = disableList.size() > 0;
        if (changed) {
            disableList.forEach(option -> option.enable(player));
            disableList.clear();
            disableTicks = 0;
            if (player instanceof ServerPlayer serverPlayer) {
                NetWorking.simpleChannel.send(PacketDistributor.PLAYER.with(() -> serverPlayer), new EnableSkillPackage());
            }
        }
    }

    /**
     * Saves disabled ids under disables, learned ids under learned and the countdown under
     * disableTicks. Options are stored by id only.
     */
    public CompoundTag serializeNBT() {
        CompoundTag nbt = new CompoundTag();
        var disTag = new ListTag();
        disableList.forEach(s -> disTag.add(StringTag.m_129297_(s.id.toString())));
        nbt.m_128365_("disables", disTag);
        var learnedTag = new ListTag();
        options.keySet().forEach(resourceLocation -> learnedTag.add(StringTag.m_129297_(resourceLocation.toString())));
        nbt.m_128365_("learned", learnedTag);
        nbt.m_128405_("disableTicks", disableTicks);
        return nbt;
    }

    public void deserializeNBT(CompoundTag nbt) {
        // The disabled list is rebuilt before the learned options so that the enable calls below
        // can skip disabled ones. Ids the option manager does not know are dropped from both
        // lists.
        disableList.clear();
        disableTicks = nbt.m_128451_("disableTicks");
       nbt.m_128437_("disables", Tag.f_178201_).forEach(tag -> {var key = new ResourceLocation(tag.m_7916_());
           // "learned" is read below, so a disabled id is checked against the saved learned list.
           if (nbt.m_128437_("learned", Tag.f_178201_).contains(tag)) {
               var option = SkillOptionManager.INSTANCE.OPTIONS.get(key);
               if (option != null)
               disableList.add(option);
           }});
       this.options.clear();
       nbt.m_128437_("learned", Tag.f_178201_).forEach(tag -> {
           var location = new ResourceLocation(tag.m_7916_());
           if (SkillOptionManager.INSTANCE.OPTIONS.containsKey(location)) {
                var option = SkillOptionManager.INSTANCE.OPTIONS.get(location);
               if (option != null) {
                   options.put(location, option);
                   // Disabled options stay off after loading; every other learned option gets its
                   // enable call again.
                   if (!disableList.contains(option))
                       option.enable(this.player);
               }
           }
       });
    }

    /**
     * Counts down, then re-enables at zero. Example: after disableAll(3), the third tick brings
     * the count to 0 and calls enableAll. Only options outside disableList get their per-tick
     * call.
     */
    public void tick() {
        if (this.disableTicks > 0)
        --this.disableTicks;
        if (this.disableTicks == 0) {
            this.enableAll();
        }
        this.options.values().stream().filter(option -> !this.disableList.contains(option)).forEach(o -> o.tick(this.player));
    }

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // The game posts this at the START and at the END of every tick; ticking on both would
        // halve each countdown, so only the END counts.
        if (event.phase != TickEvent.Phase.END) return;
        // Players without this capability are skipped by ifPresent.
        event.player.getCapability(PlayerSkillCapabilityProvider.CAPABILITY)
                .ifPresent(capability -> capability.tick());
    }

    @Override
    public void beforeCopyCapability() {

    }

    @Override
    public void afterCopyCapability() {
        if (player instanceof ServerPlayer serverPlayer) {
            NetWorking.simpleChannel.send(PacketDistributor.PLAYER.with(() -> serverPlayer), new PlayerLearnedSyncPackage(options.keySet()));
        }
    }

    public PlayerSkillCapability(final Player player) {
        this.player = player;
    }

    public Player getPlayer() {
        return this.player;
    }
}
