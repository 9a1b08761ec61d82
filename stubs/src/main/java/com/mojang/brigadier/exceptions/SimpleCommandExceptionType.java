// Stand-in for the game (Minecraft 1.20.1, Forge 47), not the game.
package com.mojang.brigadier.exceptions;

import com.mojang.brigadier.StringReader;

/** An error with a fixed message, raised at the place the reader has come to. */
public class SimpleCommandExceptionType {
    private final String message;

    public SimpleCommandExceptionType(String message) {
        this.message = message;
    }

    public CommandSyntaxException createWithContext(StringReader reader) {
        return new CommandSyntaxException(message + " at position " + reader.getCursor() + " of: " + reader.getString());
    }
}
