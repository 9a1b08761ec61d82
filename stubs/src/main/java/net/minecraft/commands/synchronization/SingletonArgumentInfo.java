// Stand-in for the game (Minecraft 1.20.1, Forge 47), not the game.
package net.minecraft.commands.synchronization;

import com.mojang.brigadier.arguments.ArgumentType;

import java.util.function.Supplier;

public class SingletonArgumentInfo<A extends ArgumentType<?>> implements ArgumentTypeInfo<A, Supplier<A>> {
    /** The stand-in sends no command trees to clients, so it keeps nothing of the constructor. */
    public static <T extends ArgumentType<?>> SingletonArgumentInfo<T> m_235451_(Supplier<T> constructor) {
        return new SingletonArgumentInfo<>();
    }
}
