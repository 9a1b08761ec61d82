// Stand-in for the game (Minecraft 1.20.1, Forge 47), not the game.
package net.minecraftforge.fml;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.event.IModBusEvent;

public class ModLoader {
    private static final ModLoader INSTANCE = new ModLoader();
    public final List<ModContainer> mods = new ArrayList<>();

    public static ModLoader get() {
        return INSTANCE;
    }

    /** Posts one event per mod, made for that mod, on its own bus. */
    public <T extends Event & IModBusEvent> void runEventGenerator(Function<ModContainer, T> generator) {
        mods.forEach(mod -> mod.getEventBus().post(generator.apply(mod)));
    }

    public void postEvent(Event event) {
        mods.forEach(mod -> mod.getEventBus().post(event));
    }
}
