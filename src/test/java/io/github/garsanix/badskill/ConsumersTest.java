/*
 * Tests SkillOption's learn rules and the consumers that gate them: parent options, a f_36079_
 * cost, required items, a scoreboard score and the exclusive "only" key. It also tests item
 * refunds on retreat, and a consumer registered by the test mod othermod, whose static open flag
 * decides whether learning passes and whose ticks counter records how often it is ticked. GATED is
 * built in code, not loaded from the sample pack, and depends only on othermod's gate consumer.
 */
package io.github.garsanix.badskill;

import static io.github.garsanix.badskill.Game.id;
import static io.github.garsanix.badskill.Game.only;
import static io.github.garsanix.badskill.Game.skills;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.github.garsanix.badskill.api.CostumerConsumer;
import io.github.garsanix.badskill.api.CostumerConsumerManager;
import io.github.garsanix.badskill.othermod.OtherMod;

import java.util.Collections;
import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.junit.jupiter.api.Test;

class ConsumersTest {
    /**
     * GATED is shared by two tests, so each one sets OtherMod.open itself before relying on it.
     */
    private static final SkillOption GATED = SkillOption.of(new ResourceLocation("othermod", "gated"))
            .addConsumerData(SkillOption.ResConsumerData.of("othermod:gate", "door", 0));

    @Test
    void serverLearnNeedsParentsExpItemsScoreAndAFreeOnlyKey() throws Exception {
        ServerPlayer player = Game.start();
        ResourceLocation page = id("01");
        player.f_36079_ = 10;
        // option1 is refused before its parent option0 is learned, and option0 is refused until
        // its item is in the inventory; learning then takes the item, leaving a total of 0, and
        // sets f_22276_ to 40.
        assertFalse(skills(player).learn(page, id("option1"), false));
        assertFalse(skills(player).learn(page, id("option0"), false));
        player.m_150109_().m_36054_(new ItemStack(Items.f_42686_));
        assertTrue(skills(player).learn(page, id("option0"), false));
        assertEquals(0, player.m_150109_().f_35974_.stream().mapToInt(ItemStack::m_41613_).sum());
        assertEquals(40, player.m_21133_(Attributes.f_22276_));
        // Nine is one short of option1's cost of 10; with 10 it is learned and all 10 are spent,
        // leaving 0.
        player.f_36079_ = 9;
        assertFalse(skills(player).learn(page, id("option1"), false));
        player.f_36079_ = 10;
        assertTrue(skills(player).learn(page, id("option1"), false));
        assertEquals(0, player.f_36079_);
        assertEquals(List.of("only"), only(player).getExistKeys());
        // Only Dev's own "player.kill" score counts: Other's 10 does not help, Dev's 9 fails and
        // Dev's 10 passes.
        player.m_36329_().setScore("player.kill", "Other", 10);
        player.m_36329_().setScore("player.kill", "Dev", 9);
        assertFalse(skills(player).learn(page, id("option2"), false));
        player.m_36329_().setScore("player.kill", "Dev", 10);
        assertTrue(skills(player).learn(page, id("option2"), false));
        // sameKey asks for the "only" key that option1 already holds, so learning fails even when
        // learn is called with true.
        SkillOption sameKey = SkillOption.of(id("same_key")).addConsumerData(SkillOption.ResConsumerData.of("badskill:only", "only", 0));
        assertFalse(sameKey.learn(player, true));
    }

    @Test
    void itemsAreCountedTakenAcrossSlotsAndGivenBackWhole() throws Exception {
        ServerPlayer player = Game.start();
        // stars costs 3 but no slot holds 3: slots 0 and 5 have 2 each, and learning leaves 0 and
        // 1, so items are taken across slots in order; the second learn fails with only 1 left.
        SkillOption stars = SkillOption.of(id("stars")).addItems(new ItemStack(Items.f_42686_, 3));
        player.m_150109_().f_35974_.set(0, new ItemStack(Items.f_42686_, 2));
        player.m_150109_().f_35974_.set(5, new ItemStack(Items.f_42686_, 2));
        assertTrue(stars.learn(player, false));
        assertEquals(List.of(0, 1), List.of(player.m_150109_().f_35974_.get(0).m_41613_(), player.m_150109_().f_35974_.get(5).m_41613_()));
        assertFalse(stars.learn(player, false));
        // Retreat gives back all 3, making the inventory total 1 + 3 = 4, and the option's own
        // stack keeps its count of 3 after the refund.
        stars.retreated(player, true);
        assertEquals(4, player.m_150109_().f_35974_.stream().mapToInt(ItemStack::m_41613_).sum());
        assertEquals(3, stars.itemStacks.get(0).m_41613_());
        // With every slot full at 64 the refund cannot fit, so the 3 items are dropped into the
        // world instead.
        Collections.fill(player.m_150109_().f_35974_, new ItemStack(Items.f_42686_, 64));
        stars.retreated(player, true);
        assertEquals(3, player.m_9236_().droppedItems.get(0).m_41613_());
    }

    @Test
    void anotherModsConsumerIsAskedOnLearnAndItsRefusalStopsIt() throws Exception {
        ServerPlayer player = Game.start();
        // The gate lookup gives something other than EMPTY, so othermod's registration took
        // effect.
        assertNotSame(CostumerConsumer.EMPTY, CostumerConsumerManager.get(new ResourceLocation("othermod", "gate"), player));
        OtherMod.open = false;
        assertFalse(GATED.learn(player, false));
        OtherMod.open = true;
        assertTrue(GATED.learn(player, false));
    }

    @Test
    void learnedEnabledOptionsTickTheirConsumersOncePerTick() throws Exception {
        ServerPlayer player = Game.start();
        OtherMod.open = true;
        skills(player).forceLearn(GATED);
        // The counter is reset after learning so only the ticks below count: 2 server ticks, 2
        // calls. Once a 100-tick disable covers the player, 2 more ticks leave it at 2.
        OtherMod.ticks = 0;
        Game.ticks(2);
        assertEquals(2, OtherMod.ticks);
        Game.server.runCommand("badskill disable -5 -5 -5 5 5 5 100");
        Game.ticks(2);
        assertEquals(2, OtherMod.ticks);
    }
}
