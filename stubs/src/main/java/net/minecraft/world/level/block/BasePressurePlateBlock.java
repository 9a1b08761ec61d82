// Stand-in for the game (Minecraft 1.20.1, Forge 47), not the game.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockSetType;
import net.minecraft.world.phys.AABB;

public abstract class BasePressurePlateBlock extends Block {
    protected static final AABB f_49287_ = new AABB(0.125, 0, 0.125, 0.875, 0.25, 0.875);

    protected BasePressurePlateBlock(Properties properties, BlockSetType type) {
        super(properties);
    }

    /** Checks who stands on the plate and gives the signal they make. */
    @Override
    public void m_213897_(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        state.power = m_6693_(level, pos);
    }

    protected abstract int m_6693_(Level level, BlockPos pos);
}
