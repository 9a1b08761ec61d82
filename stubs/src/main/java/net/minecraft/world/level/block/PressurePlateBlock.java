// Stand-in for the game (Minecraft 1.20.1, Forge 47), not the game.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.properties.BlockSetType;

public class PressurePlateBlock extends BasePressurePlateBlock {
    private final Sensitivity sensitivity;

    public PressurePlateBlock(Sensitivity sensitivity, Properties properties, BlockSetType type) {
        super(properties, type);
        this.sensitivity = sensitivity;
    }

    @Override
    protected int m_6693_(Level level, BlockPos pos) {
        Class<? extends Entity> type = sensitivity == Sensitivity.EVERYTHING ? Entity.class : LivingEntity.class;
        // Any entity found gives 15, whereas the game's plate skips entities whose
        // isIgnoringBlockTriggers is true.
        return level.m_45976_(type, f_49287_.m_82338_(pos)).isEmpty() ? 0 : 15;
    }

    public enum Sensitivity {
        EVERYTHING, MOBS
    }
}
