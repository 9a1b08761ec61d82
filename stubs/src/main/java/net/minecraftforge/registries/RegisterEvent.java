// Stand-in for the game (Minecraft 1.20.1, Forge 47), not the game.
package net.minecraftforge.registries;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.event.IModBusEvent;

/** Posted once for each registry, in the game's order; DeferredRegister makes its entries then. */
public class RegisterEvent extends Event implements IModBusEvent {
    final ForgeRegistry<?> registry;

    public RegisterEvent(ResourceLocation registryName) {
        this.registry = ForgeRegistry.get(registryName);
    }
}
