/*
 * Tests that learned and disabled skills survive saving through serializeCaps and rejoining. It
 * also tests that on death the keepSkill rule decides whether skills carry over, while the respawn
 * in the second test keeps them even with the rule off.
 */
package io.github.garsanix.badskill;

import static io.github.garsanix.badskill.Game.client;
import static io.github.garsanix.badskill.Game.id;
import static io.github.garsanix.badskill.Game.only;
import static io.github.garsanix.badskill.Game.skills;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Set;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.ai.attributes.Attributes;

import org.junit.jupiter.api.Test;

class PersistenceTest {
    @Test
    void savedAndLoadedPlayerKeepsLearnedAndDisabledSkills() throws Exception {
        ServerPlayer player = Game.start();
        Game.learnOption0(player);
        // No ticks pass before saving, so the loaded player still has option0 disabled at 20, and
        // all 10 ticks must run before 40 returns.
        Game.server.runCommand("badskill disable -5 -5 -5 5 5 5 10");
        var saved = player.serializeCaps();
        Game.server.leave(player);
        ServerPlayer loaded = Game.server.join("Dev", saved);
        assertEquals(Set.of(id("option0")), skills(loaded).options.keySet());
        assertEquals(List.of(id("option0")), skills(loaded).disableList.stream().map(SkillOption::getId).toList());
        assertEquals(20, loaded.m_21133_(Attributes.f_22276_));
        Game.ticks(10);
        assertEquals(40, loaded.m_21133_(Attributes.f_22276_));
    }

    @Test
    void deathKeepsSkillsOnlyWhileKeepSkillIsOnAndOtherClonesAlways() throws Exception {
        ServerPlayer player = Game.start();
        player.f_36079_ = 10;
        Game.server.runCommand("badskill learn Dev badskill:option1");
        Game.server.runCommand("kill Dev");
        // After the kill the respawned player is taken from the player list's first entry, since
        // the old reference no longer stands for it.
        ServerPlayer respawned = Game.server.m_6846_().m_11314_().get(0);
        assertTrue(skills(respawned).isLearned(id("option1")));
        assertEquals(6, respawned.m_21133_(Attributes.f_22281_));
        assertEquals(List.of("only"), only(respawned).getExistKeys());
        assertEquals(Set.of(id("option1")), skills(client()).options.keySet());
        assertEquals(List.of("only"), only(client()).getExistKeys());
        Game.server.runCommand("gamerule keepSkill false");
        // This respawn keeps option1 although keepSkill is now off; only the kill after it clears
        // the options and frees the key on the client.
        ServerPlayer returned = Game.server.respawn(respawned, false);
        assertTrue(skills(returned).isLearned(id("option1")));
        Game.server.runCommand("kill Dev");
        assertEquals(Set.of(), skills(Game.server.m_6846_().m_11314_().get(0)).options.keySet());
        assertEquals(Set.of(), skills(client()).options.keySet());
        assertEquals(List.of(), only(client()).getExistKeys());
    }
}
