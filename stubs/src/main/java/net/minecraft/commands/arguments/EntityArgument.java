// Stand-in for the game (Minecraft 1.20.1, Forge 47), not the game.
package net.minecraft.commands.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerPlayer;

/** Takes a player's name. */
public class EntityArgument implements ArgumentType<String> {
    public static EntityArgument m_91466_() {
        return new EntityArgument();
    }

    public static ServerPlayer m_91474_(CommandContext<CommandSourceStack> context, String name) throws CommandSyntaxException {
        String playerName = context.getArgument(name, String.class);
        for (ServerPlayer player : context.getSource().m_81377_().m_6846_().m_11314_())
            if (player.name.equals(playerName)) return player;
        throw new CommandSyntaxException("No player was found");
    }

    @Override
    public String parse(StringReader reader) {
        // Reads only a bare name, unlike the game, which also takes selectors such as @p.
        return reader.readUnquotedString();
    }
}
