// Stand-in for the game (Minecraft 1.20.1, Forge 47), not the game.
package com.mojang.brigadier.exceptions;

/** The errors brigadier itself raises; only the one the mod raises is here. */
public class BuiltInExceptions {
    public SimpleCommandExceptionType dispatcherUnknownArgument() {
        return new SimpleCommandExceptionType("Argument not accepted");
    }
}
