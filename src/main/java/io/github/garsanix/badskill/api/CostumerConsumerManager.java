/*
 * Global registry that maps ids to per-player consumer factories. RegisterConsumerEvent fills it,
 * and get runs the matching factory each time a consumer is wanted for a player.
 */
package io.github.garsanix.badskill.api;

import java.util.HashMap;
import java.util.function.Function;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;

public class CostumerConsumerManager {
    private static final HashMap<ResourceLocation, Function<Player, CostumerConsumer>> factories = new HashMap<>();
    /**
     * Fallback factory that ignores the player and always yields CostumerConsumer.EMPTY.
     */
    private static final Function<Player, CostumerConsumer> EMPTY = player -> CostumerConsumer.EMPTY;

    /**
     * A second registration under the same key replaces the first. Being protected, it is
     * reachable from this package, where RegisterConsumerEvent calls it.
     */
    protected static void register(ResourceLocation key, Function<Player, CostumerConsumer> function) {
        factories.put(key, function);
    }

    public static int size() {
        return factories.size();
    }

    public static CostumerConsumer get(ResourceLocation key, Player player) {
        // The factory runs on every call, so whether the same instance comes back depends on the
        // factory. For example, a factory returning ScoreBoardConsumer.INSTANCE always gives the
        // one shared object.
        return factories.getOrDefault(key, EMPTY).apply(player);
    }
}
