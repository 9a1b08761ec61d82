/*
 * Consumer that treats the scoreboard objective named by key as a threshold. consume succeeds when
 * the player's score under that objective reaches amounts, and requirement tooltips appear struck
 * through once the threshold is met. It holds no state, so the single INSTANCE can serve every
 * player. retreated always succeeds, and the enable and disable hooks do nothing.
 */
package io.github.garsanix.badskill.api.impl;

import io.github.garsanix.badskill.SkillOption;
import io.github.garsanix.badskill.api.CostumerConsumer;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.scores.Objective;
import net.minecraft.world.scores.Score;
import net.minecraft.world.scores.Scoreboard;

public class ScoreBoardConsumer implements CostumerConsumer {
    public static final ScoreBoardConsumer INSTANCE = new ScoreBoardConsumer();

    /**
     * Protected, so code outside the package uses INSTANCE rather than building new copies.
     */
    protected ScoreBoardConsumer() {
    }

    @Override
    public boolean consume(Player player, String key, double amounts, SkillOption option, boolean simulate) {
        // Only compares the player's score with amounts. simulate is ignored and nothing is
        // deducted, so repeated calls keep succeeding.
        return getScore(player, key) >= amounts;
    }

    // The player's own score under the objective named by key
    private int getScore(Player player, String key) {
        // Each of the two guarded lookups falls back to 0 on a miss, so a missing objective counts
        // as a score of zero. Otherwise the stream sums every score entry of the objective whose
        // owner equals the player's m_6302_() value; with no matching entry the reduce yields 0.
        // For example, key "kills" with a score of 4 and amounts 5.0 makes consume return false.
        Scoreboard sb = player.m_36329_();
        if (sb.m_83459_(key)) {
            Objective obj = sb.m_83477_(key);
            if (obj != null) {
                return sb.m_83498_(obj).stream()
                        .filter(score -> score.m_83405_().equals(player.m_6302_()))
                        .map(Score::m_83400_)
                        .reduce(0, Integer::sum);
            }
        }
        return 0;
    }

    @Override
    public boolean retreated(Player player, String key, double amounts, SkillOption option, boolean backResources) {
        // Reports success without touching any score, since consume never took anything away.
        return true;
    }

    @Override
    public void enable(Player player, String key, double amounts, SkillOption option) {
    }

    @Override
    public List<Component> getTooltips(Player player, String key, double amounts, SkillOption option, boolean isRequirements) {
        // keyC starts as the plain key text and is replaced by the component derived from the
        // objective when one exists. The red style applies to whichever version remains.
        MutableComponent keyC = Component.m_237113_(key);
        List<Component> result = new ArrayList<>();
        Scoreboard sb = player.m_36329_();
        if (sb.m_83459_(key)) {
            Objective obj = sb.m_83477_(key);
            if (obj != null) {
                keyC = obj.m_83322_().m_6881_();
            }
        }
        keyC.m_130940_(ChatFormatting.RED);
        // The cast truncates toward zero while the check compares the full double. For example,
        // amounts 2.7 displays as 2, yet a score of 2 still fails, because 2 >= 2.7 is false.
        MutableComponent amountC = Component.m_237113_("" + (int) amounts).m_130940_(ChatFormatting.RED);

        // A call with isRequirements false returns an empty list.
        if (isRequirements) {
            if (getScore(player, key) >= amounts) {
                // Once the requirement is met, strikethrough is laid over the whole line, on top
                // of the red arguments.
                result.add(Component.m_237110_("tips.option.require.score", keyC, amountC).m_130940_(ChatFormatting.STRIKETHROUGH));
            } else {
                result.add(Component.m_237110_("tips.option.require.score", keyC, amountC));
            }
        }

        return result;
    }

    @Override
    public void disable(Player player, String key, double amounts, SkillOption option) {
    }
}
