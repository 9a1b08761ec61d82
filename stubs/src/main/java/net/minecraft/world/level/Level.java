// Stand-in for the game (Minecraft 1.20.1, Forge 47), not the game.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.scores.Scoreboard;

/** A level: the client's (isClientSide) or the server's; it holds its players and placed blocks. */
public class Level {
    public final boolean f_46443_;
    public final Scoreboard scoreboard;
    private final GameRules gameRules;
    public final List<Player> players = new ArrayList<>();
    /** Item stacks dropped into the level, in the order they fell. */
    public final List<ItemStack> droppedItems = new ArrayList<>();
    protected final Map<BlockPos, BlockState> blocks = new LinkedHashMap<>();
    protected final Map<BlockPos, BlockEntity> blockEntities = new LinkedHashMap<>();

    public Level(boolean clientSide, Scoreboard scoreboard, GameRules gameRules) {
        this.f_46443_ = clientSide;
        this.scoreboard = scoreboard;
        this.gameRules = gameRules;
    }

    public GameRules m_46469_() {
        return gameRules;
    }

    public List<? extends Player> m_6907_() {
        return players;
    }

    public <T extends Entity> List<T> m_45976_(Class<T> type, AABB box) {
        // Searches only the level's players, unlike the game, which looks through every entity in
        // the box.
        return m_6907_().stream().filter(type::isInstance).filter(entity -> box.m_82390_(entity.m_20182_())).map(type::cast).toList();
    }

    /**
     * Always reports a change, unlike the game, which returns false when the state is already
     * there.
     */
    public boolean m_46597_(BlockPos pos, BlockState state) {
        blocks.put(pos, state);
        blockEntities.remove(pos);
        if (state.m_60734_() instanceof EntityBlock block) {
            BlockEntity blockEntity = block.m_142194_(pos, state);
            if (blockEntity != null) blockEntities.put(pos, blockEntity);
        }
        return true;
    }
}
