/*
 * Registers a consumer named "gate" whose answer depends only on the public static flag open. On
 * RegisterConsumerEvent, fired on the mod bus, onRegisterConsumer maps that name to a factory that
 * hands every player the same GATE. Undoing always succeeds, tooltips are empty, and enable and
 * disable do nothing. Each tick call adds one to the static ticks, so both fields are shared by
 * all players.
 */
package io.github.garsanix.badskill.othermod;

import io.github.garsanix.badskill.SkillOption;
import io.github.garsanix.badskill.api.CostumerConsumer;
import io.github.garsanix.badskill.api.RegisterConsumerEvent;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Another mod, loaded beside this one: it registers the consumer "gate", which lets a skill be learned only while
 * open, and counts its ticks.
 */
@Mod("othermod")
@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class OtherMod {
    public static boolean open;
    public static int ticks;

    private static final CostumerConsumer GATE = new CostumerConsumer() {
        @Override
        public boolean consume(Player player, String key, double amounts, SkillOption option, boolean simulate) {
            // Player, key, amount and simulate are all ignored, so a dry run and a real consume
            // give the same answer.
            return open;
        }

        @Override
        public boolean retreated(Player player, String key, double amounts, SkillOption option, boolean backResources) {
            return true;
        }

        @Override
        public void enable(Player player, String key, double amounts, SkillOption option) {
        }

        @Override
        public List<Component> getTooltips(Player player, String key, double amounts, SkillOption option, boolean isRequirements) {
            return List.of();
        }

        @Override
        public void tick(Player player, String key, double amounts, SkillOption option) {
            ticks++;
        }

        @Override
        public void disable(Player player, String key, double amounts, SkillOption option) {
        }
    };

    @SubscribeEvent
    public static void onRegisterConsumer(RegisterConsumerEvent event) {
        event.register("gate", player -> GATE);
    }
}
