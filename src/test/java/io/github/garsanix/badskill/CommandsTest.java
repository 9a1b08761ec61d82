/*
 * Tests the console commands learn, retreated and disable run through runCommand, which answers
 * "result 1" on success and text starting with "error: " on failure. Every test checks the
 * client's copy as well as the server player, since the commands push their changes to the client.
 */
package io.github.garsanix.badskill;

import static io.github.garsanix.badskill.Game.client;
import static io.github.garsanix.badskill.Game.id;
import static io.github.garsanix.badskill.Game.only;
import static io.github.garsanix.badskill.Game.skills;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Set;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.ai.attributes.Attributes;

import org.junit.jupiter.api.Test;

class CommandsTest {
    @Test
    void learnForceLearnsAndTellsTheClientButRefusesAnUnknownOption() throws Exception {
        ServerPlayer player = Game.start();
        // option1 needs 10 of f_36079_; the unknown id is refused and leaves the learned map
        // holding option1 alone.
        player.f_36079_ = 10;
        assertEquals("result 1", Game.server.runCommand("badskill learn Dev badskill:option1"));
        assertTrue(Game.server.runCommand("badskill learn Dev badskill:nothing").startsWith("error: "));
        assertEquals(Set.of(id("option1")), skills(player).options.keySet());
        assertEquals(6, player.m_21133_(Attributes.f_22281_));
        assertEquals(List.of("only"), only(player).getExistKeys());
        assertEquals(Set.of(id("option1")), skills(client()).options.keySet());
        assertEquals(List.of("only"), only(client()).getExistKeys());
    }

    @Test
    void retreatedUnlearnsTakesTheModifierOffAndReleasesTheKey() throws Exception {
        ServerPlayer player = Game.start();
        player.f_36079_ = 10;
        Game.server.runCommand("badskill learn Dev badskill:option1");
        // Retreat undoes everything: not learned, value back to 1, key released, and the client
        // agrees.
        assertEquals("result 1", Game.server.runCommand("badskill retreated Dev badskill:option1"));
        assertFalse(skills(player).isLearned(id("option1")));
        assertEquals(1, player.m_21133_(Attributes.f_22281_));
        assertEquals(List.of(), only(player).getExistKeys());
        assertFalse(skills(client()).isLearned(id("option1")));
        assertEquals(List.of(), only(client()).getExistKeys());
        player.f_36079_ = 10;
        Game.server.runCommand("badskill learn Dev badskill:option1");
        // Retreating an option that is still disabled clears the client's disable list, and when
        // the 2-tick disable expires nothing comes back: value stays 1 and the key stays free.
        Game.server.runCommand("badskill disable -5 -5 -5 5 5 5 2");
        Game.server.runCommand("badskill retreated Dev badskill:option1");
        assertTrue(skills(client()).disableList.isEmpty());
        Game.ticks(2);
        assertEquals(1, player.m_21133_(Attributes.f_22281_));
        assertEquals(List.of(), only(player).getExistKeys());
    }

    @Test
    void disableTurnsSkillsOffForTheGivenTicksInsideTheBoxOnly() throws Exception {
        ServerPlayer player = Game.start();
        ServerPlayer far = Game.server.join("Far");
        // The far player at (100, 0, 100) lies outside the box from -5 to 5, so only Dev loses
        // option0: 20 against far's 40.
        far.m_6034_(100, 0, 100);
        Game.learnOption0(player);
        Game.learnOption0(far);
        assertEquals("result 1", Game.server.runCommand("badskill disable -5 -5 -5 5 5 5 4"));
        assertEquals(20, player.m_21133_(Attributes.f_22276_));
        assertEquals(40, far.m_21133_(Attributes.f_22276_));
        assertEquals(List.of(id("option0")), skills(client()).disableList.stream().map(SkillOption::getId).toList());
        // A 4-tick disable: after 3 ticks still off, the 4th restores 40 and empties the client
        // list.
        Game.ticks(3);
        assertEquals(20, player.m_21133_(Attributes.f_22276_));
        Game.ticks(1);
        assertEquals(40, player.m_21133_(Attributes.f_22276_));
        assertTrue(skills(client()).disableList.isEmpty());
        // A box collapsed to the very point where far stands still catches it, while Dev at the
        // origin keeps 40.
        Game.server.runCommand("badskill disable 100 0 100 100 0 100 4");
        assertEquals(20, far.m_21133_(Attributes.f_22276_));
        assertEquals(40, player.m_21133_(Attributes.f_22276_));
    }
}
