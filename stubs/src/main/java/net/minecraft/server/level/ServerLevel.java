// Stand-in for the game (Minecraft 1.20.1, Forge 47), not the game.
package net.minecraft.server.level;

import java.util.List;
import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.scores.Scoreboard;

public class ServerLevel extends Level {
    private final MinecraftServer server;

    public ServerLevel(MinecraftServer server, Scoreboard scoreboard) {
        super(false, scoreboard, new GameRules());
        this.server = server;
    }

    @Override
    public List<ServerPlayer> m_6907_() {
        return server.m_6846_().m_11314_();
    }

    /** One game tick of the placed blocks: their own ticks, then their block entities' tickers. */
    public void tickBlocks() {
        blocks.forEach((pos, state) -> state.m_60734_().m_213897_(state, this, pos, new Random()::nextDouble));
        blockEntities.forEach(this::tickBlockEntity);
    }

    @SuppressWarnings("unchecked")
    private <T extends BlockEntity> void tickBlockEntity(BlockPos pos, T blockEntity) {
        BlockState state = blocks.get(pos);
        // Asks the block for its ticker on every tick; the game gets it once, when the block
        // entity is placed, and keeps it.
        BlockEntityTicker<T> ticker = ((EntityBlock) state.m_60734_()).m_142354_(this, state, (BlockEntityType<T>) blockEntity.getType());
        if (ticker != null) ticker.tick(this, pos, state, blockEntity);
    }
}
