// Stand-in for the game (Minecraft 1.20.1, Forge 47), not the game.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class LiteralArgumentBuilder<S> extends ArgumentBuilder<S, LiteralArgumentBuilder<S>> {
    private final String literal;

    protected LiteralArgumentBuilder(String literal) {
        this.literal = literal;
    }

    public static <S> LiteralArgumentBuilder<S> literal(String name) {
        return new LiteralArgumentBuilder<>(name);
    }

    @Override
    protected LiteralArgumentBuilder<S> getThis() {
        return this;
    }

    @Override
    public Object parse(StringReader reader) throws CommandSyntaxException {
        // Brigadier's builder has no parse; its built literal node matches this way and fails with
        // its own error.
        if (!reader.getRemaining().equals(literal) && !reader.getRemaining().startsWith(literal + " "))
            throw new CommandSyntaxException("Unknown or incomplete command: " + reader.getString());
        reader.setCursor(reader.getCursor() + literal.length());
        return literal;
    }
}
