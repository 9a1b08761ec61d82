/*
 * Mod-bus event through which a mod adds consumer factories. Each register call namespaces the
 * given name with the posting container's mod id and stores the factory in
 * CostumerConsumerManager.
 */
package io.github.garsanix.badskill.api;

import com.mojang.logging.LogUtils;

import java.util.function.Function;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.ModContainer;
import net.minecraftforge.fml.event.IModBusEvent;

import org.slf4j.Logger;

public class RegisterConsumerEvent extends Event implements IModBusEvent {
    private static final Logger LOGGER = LogUtils.getLogger();

    final ModContainer container;
    public void register(String name, Function<Player, CostumerConsumer> function) {
        // For example, a container with mod id "examplemod" and the name "score" registers the
        // factory under examplemod:score.
        ResourceLocation resourceLocation = new ResourceLocation(container.getModId(), name);
        CostumerConsumerManager.register(resourceLocation, function);
        LOGGER.debug("Register consumer {}", resourceLocation);
    }

    public RegisterConsumerEvent(ModContainer container) {
        this.container = container;
    }
}
