// Stand-in for the game (Minecraft 1.20.1, Forge 47), not the game.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommandDispatcher<S> {
    private final List<ArgumentBuilder<S, ?>> roots = new ArrayList<>();

    /**
     * Stores and returns the builder itself; brigadier builds and returns a LiteralCommandNode.
     */
    public LiteralArgumentBuilder<S> register(LiteralArgumentBuilder<S> command) {
        roots.add(command);
        return command;
    }

    public int execute(String input, S source) throws CommandSyntaxException {
        Map<String, Object> arguments = new HashMap<>();
        Command<S> command = find(roots, new StringReader(input), source, arguments);
        return command.run(new CommandContext<>(source, arguments));
    }

    /** Walks down the first node that reads each word, until the input ends on a node that executes. */
    private Command<S> find(List<ArgumentBuilder<S, ?>> nodes, StringReader reader, S source, Map<String, Object> arguments) throws CommandSyntaxException {
        CommandSyntaxException failure = new CommandSyntaxException("Unknown or incomplete command: " + reader.getString());
        int start = reader.getCursor();
        for (ArgumentBuilder<S, ?> node : nodes) {
            if (!node.requirement.test(source)) continue;
            reader.setCursor(start);
            Object value;
            try {
                value = node.parse(reader);
            } catch (CommandSyntaxException e) {
                failure = e;
                continue;
            }
            if (reader.canRead() && reader.peek() != ' ') {
                failure = new CommandSyntaxException("Expected whitespace to end one argument: " + reader.getString());
                continue;
            }
            if (node instanceof RequiredArgumentBuilder<?, ?> argument) arguments.put(argument.name, value);
            if (!reader.canRead()) {
                if (node.command == null) throw failure;
                return node.command;
            }
            reader.skip();
            // There is no backtracking: a failure below here is not retried on later siblings,
            // while brigadier tries every child and keeps the best parse.
            return find(node.children, reader, source, arguments);
        }
        throw failure;
    }
}
