/*
 * Tests the client screens opened by key presses: the skill screen's tab strip, page panel,
 * selection, description text and learn button, and the attribute screen listing values sent by
 * the server. Input is simulated by calling the screen's mouse methods, and output is read from
 * the text GuiGraphics records while rendering.
 */
package io.github.garsanix.badskill.clent.impl;

import static io.github.garsanix.badskill.Game.client;
import static io.github.garsanix.badskill.Game.id;
import static io.github.garsanix.badskill.Game.skills;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.github.garsanix.badskill.Game;
import io.github.garsanix.badskill.SkillPage;
import io.github.garsanix.badskill.SkillPageManager;
import io.github.garsanix.badskill.clent.HorScrollTabLayout;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.junit.jupiter.api.Test;

import standin.Launcher;

class ScreensTest {
    private static <T> T widget(SkillScreen screen, Class<T> type) {
        // Fails the test when the screen has no child widget of the requested class.
        return screen.m_6702_().stream().filter(type::isInstance).map(type::cast).findFirst().orElseThrow();
    }

    private static void click(SkillScreen screen, double x, double y) {
        // Both handlers get the same point and button 0, so the click lands whichever of them the
        // widget acts on.
        screen.m_6375_(x, y, 0);
        screen.m_6348_(x, y, 0);
    }

    private static String render(net.minecraft.client.gui.screens.Screen screen) {
        GuiGraphics graphics = new GuiGraphics();
        screen.m_88315_(graphics, 0, 0, 0);
        // Every string drawn during render is joined with spaces so tests can search it with
        // contains.
        return String.join(" ", graphics.drawnText);
    }

    private static SkillScreen openSkillScreen() {
        Launcher.pressKey("key.badskill.skill_screen");
        // One tick lets the client handle the key press before the current screen is checked.
        Game.ticks(1);
        return assertInstanceOf(SkillScreen.class, Minecraft.m_91087_().f_91080_);
    }

    @Test
    void skillKeyOpensTheScreenWhereTabsSwitchPagesAndLearnLearnsTheClickedSkill() throws Exception {
        ServerPlayer player = Game.start();
        player.m_150109_().m_36054_(new ItemStack(Items.f_42686_));
        SkillScreen screen = openSkillScreen();
        AbstractWidget tabs = widget(screen, HorScrollTabLayout.class);
        // A point 16 + 1 pixels in from the strip's left edge and 1 down selects the page at index
        // 1.
        click(screen, tabs.m_252754_() + 16 + 1, tabs.m_252907_() + 1);
        assertEquals(SkillPageManager.INSTANCE.safeGet(1).id, screen.panel.getCurrentPage().id);
        SkillPage.Location node = screen.panel.getCurrentPage().locations.get(id("option0"));
        // The node's centre in page coordinates, such as x + width / 2, is turned into a screen
        // point by getHitX and getHitY before clicking.
        click(screen, screen.panel.getHitX(node.x + node.width / 2f), screen.panel.getHitY(node.y + node.height / 2f));
        assertEquals(id("option0"), screen.panel.selectedID);
        String shown = render(screen);
        for (String text : new String[]{"option0", "Nether Star x1", "Rewards:", "+20 Max Health", "Learn"})
            assertTrue(shown.contains(text), text + " in " + shown);
        LearnButton learn = widget(screen, LearnButton.class);
        // The click reaches the server: option0 is learned on both sides, f_22276_ becomes 40 and
        // the label changes to "Learned".
        click(screen, learn.m_252754_() + 1, learn.m_252907_() + 1);
        assertTrue(skills(player).isLearned(id("option0")));
        assertTrue(skills(client()).isLearned(id("option0")));
        assertEquals(40, player.m_21133_(Attributes.f_22276_));
        assertTrue(render(screen).contains("Learned"));
    }

    @Test
    void learnLabelOfASelectionNotOnTheShownPageOrOnAPageWithoutNodesIsCantLearn() throws Exception {
        Game.start();
        SkillScreen screen = openSkillScreen();
        // A selection on the EMPTY page, and a click on the origin of a page built with no
        // locations, both show "Can't learn".
        screen.panel.selectedID = id("option0");
        screen.panel.setCurrentPage(SkillPageManager.EMPTY);
        assertTrue(render(screen).contains("Can't learn"));
        screen.panel.setCurrentPage(SkillPage.builder().id(id("bare")).build());
        click(screen, screen.panel.getHitX(0), screen.panel.getHitY(0));
        assertTrue(render(screen).contains("Can't learn"));
    }

    @Test
    void attributeKeyOpensTheScreenListingTheServersValues() throws Exception {
        ServerPlayer player = Game.start();
        Game.learnOption0(player);
        Launcher.pressKey("key.badskill.attribute_screen");
        Game.ticks(1);
        AttributeScreen screen = assertInstanceOf(AttributeScreen.class, Minecraft.m_91087_().f_91080_);
        // SYNC_MAP holds the server's value of 40 once option0 is learned, and the list prints
        // values with one decimal, such as "Max Health: 40.0".
        assertEquals(40, AttributeScreen.SYNC_MAP.get(Attributes.f_22276_));
        String shown = render(screen);
        assertTrue(shown.contains("Max Health: 40.0") && shown.contains("Critical Chance: 5.0"), shown);
    }
}
