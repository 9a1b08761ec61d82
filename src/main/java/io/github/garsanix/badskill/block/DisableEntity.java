package io.github.garsanix.badskill.block;

import io.github.garsanix.badskill.BSRegistries;
import io.github.garsanix.badskill.PlayerSkillCapabilityProvider;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

/**
 * Each tick, disables the skills of the players within DISTANCE blocks for COUNTDOWN ticks, so they stay off while
 * the players stay near and come back once they have left.
 */
public class DisableEntity extends BlockEntity {
    public static final double DISTANCE = 8;
    public static final int COUNTDOWN = 20;

    public DisableEntity(BlockPos pos, BlockState state) {
        super(BSRegistries.BLOCKENTITY_DISABLE.get(), pos, state);
    }

    public static void tick(Level level, BlockPos pos, BlockState state, DisableEntity entity) {
        for (Player player : level.m_45976_(Player.class, new AABB(pos).m_82400_(DISTANCE)))
            player.getCapability(PlayerSkillCapabilityProvider.CAPABILITY).ifPresent(skill -> skill.disableAll(COUNTDOWN));
    }
}
