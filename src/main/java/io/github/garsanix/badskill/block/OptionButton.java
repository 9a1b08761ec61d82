/*
 * Gates a button press on learned skills. The use handler checks the player's skill capability
 * against the configured id list, and only then lets ButtonBlock press as usual. hasLearnedAll is
 * package-visible so that OptionPressurePlate reuses the same check.
 */
package io.github.garsanix.badskill.block;

import io.github.garsanix.badskill.BSConfig;
import io.github.garsanix.badskill.PlayerSkillCapabilityProvider;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.ButtonBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockSetType;
import net.minecraft.world.phys.BlockHitResult;

/**
 * A stone button that presses only for a player who has learned every skill in BSConfig.BUTTON_REQUIRES.
 */
public class OptionButton extends ButtonBlock {
    public OptionButton(Properties properties) {
        // The button stays pressed for 20 ticks. The false flag goes straight to ButtonBlock's
        // constructor.
        super(properties, BlockSetType.f_271479_, 20, false);
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        // Returning FAIL before super means a player who lacks a skill does not toggle the button.
        if (!hasLearnedAll(player, BSConfig.BUTTON_REQUIRES.get())) return InteractionResult.FAIL;
        return super.m_6227_(state, level, pos, player, hand, hit);
    }

    static boolean hasLearnedAll(Player player, List<? extends String> skills) {
        // A player without the capability gets false. An empty list lets anyone with the
        // capability pass, since allMatch on an empty stream is true. Each id is parsed into a
        // ResourceLocation here, so a malformed config entry throws.
        return player.getCapability(PlayerSkillCapabilityProvider.CAPABILITY).resolve()
                .map(skill -> skills.stream().allMatch(id -> skill.isLearned(new ResourceLocation(id)))).orElse(false);
    }
}
