/*
 * Tests the mod's blocks in a running server: the disable block turns off the learned skills of
 * nearby players until they walk away and DisableEntity's countdown runs out, and the option
 * button and pressure plate give power only to players who learned the options named in the server
 * config.
 */
package io.github.garsanix.badskill;

import static io.github.garsanix.badskill.Game.client;
import static io.github.garsanix.badskill.Game.skills;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.github.garsanix.badskill.block.DisableEntity;

import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.block.state.BlockState;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class BlocksTest {
    @Test
    void disableBlockTurnsOffTheSkillsOfNearPlayersUntilTheyLeave() throws Exception {
        ServerPlayer player = Game.start();
        Game.learnOption0(player);
        // Placed three blocks from the player at the origin; after one tick the f_22276_ value
        // drops from option0's 40 back to 20 and the client lists one disabled option.
        Game.server.level.m_46597_(new BlockPos(0, 0, 3), BSRegistries.BLOCK_DISABLE.get().m_49966_());
        Game.ticks(1);
        assertEquals(20, player.m_21133_(Attributes.f_22276_));
        assertEquals(1, skills(client()).disableList.size());
        // Moving far away starts the countdown: one tick short of COUNTDOWN the value is still 20,
        // and only the last tick restores 40 and empties the client list.
        player.m_6034_(50, 0, 50);
        Game.ticks(DisableEntity.COUNTDOWN - 1);
        assertEquals(20, player.m_21133_(Attributes.f_22276_));
        Game.ticks(1);
        assertEquals(40, player.m_21133_(Attributes.f_22276_));
        assertTrue(skills(client()).disableList.isEmpty());
    }

    @Test
    void buttonAndPlateWorkOnlyForPlayersWhoLearnedTheConfiguredSkills(@TempDir Path run) throws Exception {
        Files.createDirectories(run.resolve("serverconfig"));
        // The config is written into the run folder before Game.start builds the server on that
        // folder; both blocks require option0.
        Files.writeString(run.resolve("serverconfig/badskill-server.toml"),
                "ButtonRequires = [\"badskill:option0\"]\nPressurePlateRequires = [\"badskill:option0\"]\n");
        ServerPlayer learned = Game.start(Game.SAMPLE_PACK, run);
        ServerPlayer other = Game.server.join("Other");
        Game.learnOption0(learned);
        BlockState button = BSRegistries.BLOCK_OPTION_BUTTON.get().m_49966_();
        Game.server.level.m_46597_(new BlockPos(2, 0, 0), button);
        // The player without option0 gets FAIL and no power; the learner gets SUCCESS and power
        // 15.
        assertEquals(InteractionResult.FAIL, button.m_60734_().m_6227_(button, Game.server.level, new BlockPos(2, 0, 0), other, InteractionHand.MAIN_HAND, null));
        assertEquals(0, button.power);
        assertEquals(InteractionResult.SUCCESS, button.m_60734_().m_6227_(button, Game.server.level, new BlockPos(2, 0, 0), learned, InteractionHand.MAIN_HAND, null));
        assertEquals(15, button.power);
        BlockState plate = BSRegistries.BLOCK_OPTION_PRESSURE_PLATE.get().m_49966_();
        Game.server.level.m_46597_(new BlockPos(5, 0, 5), plate);
        // Only the other player stands on the plate's centre (5.5, 5.5), so power stays 0; when
        // the learner steps on, power reaches 15 after a tick, and returns to 0 once it steps off.
        learned.m_6034_(20, 0, 20);
        other.m_6034_(5.5, 0, 5.5);
        Game.ticks(1);
        assertEquals(0, plate.power);
        learned.m_6034_(5.5, 0, 5.5);
        Game.ticks(1);
        assertEquals(15, plate.power);
        learned.m_6034_(20, 0, 20);
        Game.ticks(1);
        assertEquals(0, plate.power);
    }
}
