/*
 * Tests the sync on join: a player saved with option1 learned leaves and rejoins, and the client
 * must receive its learned options, its only keys and fresh copies of the pages and options.
 */
package io.github.garsanix.badskill;

import static io.github.garsanix.badskill.Game.client;
import static io.github.garsanix.badskill.Game.id;
import static io.github.garsanix.badskill.Game.only;
import static io.github.garsanix.badskill.Game.skills;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;

import java.util.List;
import java.util.Set;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;

import org.junit.jupiter.api.Test;

class SyncTest {
    @Test
    void joiningPlayersClientGetsPagesOptionsLearnedSkillsAndOnlyKeys() throws Exception {
        ServerPlayer player = Game.start();
        player.f_36079_ = 10;
        Game.server.runCommand("badskill learn Dev badskill:option1");
        CompoundTag saved = player.serializeCaps();
        SkillPage page = SkillPageManager.INSTANCE.PAGES.get(id("01"));
        SkillOption option = SkillOptionManager.INSTANCE.OPTIONS.get(id("option1"));
        // The page and option are captured before leaving so they can be checked afterwards as
        // different objects with equal JSON, which shows the client's tables were replaced by
        // decoded copies rather than sharing the server's objects.
        Game.server.leave(player);
        Game.server.join("Dev", saved);
        assertEquals(Set.of(id("option1")), skills(client()).options.keySet());
        assertEquals(List.of("only"), only(client()).getExistKeys());
        // The client's pages and options came through the channel's bytes.
        assertNotSame(page, SkillPageManager.INSTANCE.PAGES.get(id("01")));
        assertEquals(page.toJson(), SkillPageManager.INSTANCE.PAGES.get(id("01")).toJson());
        assertNotSame(option, SkillOptionManager.INSTANCE.OPTIONS.get(id("option1")));
        assertEquals(option.toJson(), SkillOptionManager.INSTANCE.OPTIONS.get(id("option1")).toJson());
    }
}
