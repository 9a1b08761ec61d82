/*
 * Contract for a pluggable requirement or cost handler that skill code calls with a string key, a
 * numeric amount and the option involved. consume checks or spends the requirement, retreated is
 * the reverse hook, enable, tick and disable are lifecycle hooks, and getTooltips supplies text
 * lines. EMPTY is the do-nothing implementation that CostumerConsumerManager hands out for
 * unregistered ids.
 */
package io.github.garsanix.badskill.api;

import com.google.common.collect.ImmutableList;

import io.github.garsanix.badskill.SkillOption;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;

public interface CostumerConsumer {
    /**
     * The boolean reports success. EMPTY always returns false, so a consumer looked up under an
     * unregistered id never succeeds.
     */
    boolean consume(Player player, String key, double amounts, SkillOption option, boolean simulate);

    boolean retreated(Player player, String key, double amounts, SkillOption option, boolean backResources);
    void enable(Player player, String key, double amounts, SkillOption option);
    List<Component> getTooltips(Player player, String key, double amounts, SkillOption option, boolean isRequirements);
    /**
     * tick is the only hook with a default body, so implementations may leave it out.
     */
    default void tick(Player player, String key, double amounts, SkillOption option) {
    }
    void disable(Player player, String key, double amounts, SkillOption option);

    /**
     * Every method here does nothing: consume and retreated answer false, and getTooltips returns
     * an empty immutable list.
     */
    CostumerConsumer EMPTY = new CostumerConsumer() {
        @Override
        public boolean consume(Player player, String key, double amounts, SkillOption option, boolean simulate) {
            return false;
        }

        @Override
        public boolean retreated(Player player, String key, double amounts, SkillOption option, boolean backResources) {
            return false;
        }

        @Override
        public void enable(Player player, String key, double amounts, SkillOption option) {

        }

        @Override
        public List<Component> getTooltips(Player player, String key, double amounts, SkillOption option, boolean isRequirements) {
            return ImmutableList.of();
        }

        @Override
        public void disable(Player player, String key, double amounts, SkillOption option) {

        }
    };
}
