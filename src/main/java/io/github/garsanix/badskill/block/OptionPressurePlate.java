package io.github.garsanix.badskill.block;

import io.github.garsanix.badskill.BSConfig;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.PressurePlateBlock;
import net.minecraft.world.level.block.state.properties.BlockSetType;

/**
 * A pressure plate that gives a signal only while a player who has learned every skill in
 * BSConfig.PRESSURE_PLATE_REQUIRES stands on it.
 */
public class OptionPressurePlate extends PressurePlateBlock {
    public OptionPressurePlate(Properties properties) {
        super(Sensitivity.MOBS, properties, BlockSetType.f_271479_);
    }

    @Override
    protected int m_6693_(Level level, BlockPos pos) {
        return level.m_45976_(Player.class, f_49287_.m_82338_(pos)).stream()
                .anyMatch(player -> OptionButton.hasLearnedAll(player, BSConfig.PRESSURE_PLATE_REQUIRES.get())) ? 15 : 0;
    }
}
