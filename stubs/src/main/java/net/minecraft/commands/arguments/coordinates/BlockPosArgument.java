// Stand-in for the game (Minecraft 1.20.1, Forge 47), not the game.
package net.minecraft.commands.arguments.coordinates;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;

/** Takes three whole numbers. */
public class BlockPosArgument implements ArgumentType<BlockPos> {
    public static BlockPosArgument m_118239_() {
        return new BlockPosArgument();
    }

    public static BlockPos m_264582_(CommandContext<CommandSourceStack> context, String name) {
        return context.getArgument(name, BlockPos.class);
    }

    /**
     * Whole numbers only; the game's argument also takes relative ~ and local ^ coordinates.
     */
    @Override
    public BlockPos parse(StringReader reader) throws CommandSyntaxException {
        int[] coordinates = new int[3];
        for (int i = 0; i < 3; i++) {
            if (i > 0) {
                if (!reader.canRead() || reader.peek() != ' ')
                    throw new CommandSyntaxException("Incomplete (expected 3 coordinates)");
                reader.skip();
            }
            coordinates[i] = reader.readInt();
        }
        return new BlockPos(coordinates[0], coordinates[1], coordinates[2]);
    }
}
