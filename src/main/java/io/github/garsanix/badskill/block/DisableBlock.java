/*
 * A block that is also a BaseEntityBlock. It creates a DisableEntity at its position and gives the
 * level a ticker that runs DisableEntity.tick. That tick is where nearby players are affected.
 */
package io.github.garsanix.badskill.block;

import io.github.garsanix.badskill.BSRegistries;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Holds a DisableEntity, which on the server keeps the skills of players near it switched off.
 */
public class DisableBlock extends BaseEntityBlock {
    public DisableBlock(Properties properties) {
        super(properties);
    }

    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new DisableEntity(pos, state);
    }

    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> type) {
        // When level.f_46443_ is true, null is returned and no ticker is installed on that side.
        // Otherwise DisableEntity.tick is bound to the registered BLOCKENTITY_DISABLE type.
        return level.f_46443_ ? null : m_152132_(type, BSRegistries.BLOCKENTITY_DISABLE.get(), DisableEntity::tick);
    }

    @Override
    public RenderShape m_7514_(BlockState state) {
        // BaseEntityBlock's own render shape would not draw the block, so MODEL is returned to
        // show its model.
        return RenderShape.MODEL;
    }
}
