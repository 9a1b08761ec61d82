// Stand-in for the game (Minecraft 1.20.1, Forge 47), not the game.
package net.minecraftforge.eventbus.api;

import java.util.function.Consumer;

public interface IEventBus {
    /** An object's @SubscribeEvent instance methods, or a class's static ones. */
    void register(Object target);

    <T extends Event> void addListener(Consumer<T> consumer);

    <T extends Event> void addListener(EventPriority priority, Consumer<T> consumer);

    /** Runs the listeners of the event's type and its super types, by priority; returns whether it was cancelled. */
    boolean post(Event event);
}
