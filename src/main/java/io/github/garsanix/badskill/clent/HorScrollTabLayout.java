/*
 * Lays out HsTab entries left to right with a 2-pixel gap, shifted left by a scroll offset. tabX
 * computes each tab's screen x from that offset, and click, scroll and render all go through it.
 * The selected index picks the texture each tab is drawn with, and a click runs the tab's action
 * with its page index.
 */
package io.github.garsanix.badskill.clent;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;

import org.jetbrains.annotations.NotNull;

/**
 * A row of tabs, scrolled sideways by the wheel when they are wider than the layout. A click on a tab selects it and
 * runs it.
 */
public class HorScrollTabLayout extends AbstractWidget {
    public static final ResourceLocation TAB = new ResourceLocation("badskill", "textures/gui/tab.png");
    public static final ResourceLocation TAB_SELECTED = new ResourceLocation("badskill", "textures/gui/tab_selected.png");
    private static final int GAP = 2;
    private final List<HsTab> tabs = new ArrayList<>();
    private int offset;
    private int selected;

    public HorScrollTabLayout(int x, int y, int width, int height, Component message) {
        super(x, y, width, height, message);
    }

    public void addTab(HsTab tab) {
        tabs.add(tab);
    }

    /**
     * Sums the widths and gaps of all earlier tabs, so the cost grows with index.
     * tabX(tabs.size()) gives the x just past the last tab's trailing gap.
     */
    private int tabX(int index) {
        int x = m_252754_() - offset;
        for (int i = 0; i < index; i++) x += tabs.get(i).width + GAP;
        return x;
    }

    @Override
    public void m_5716_(double mouseX, double mouseY) {
        for (int i = 0; i < tabs.size(); i++) {
            // Only the x range is tested here. The first tab that matches wins, and a click that
            // lands in a gap selects nothing.
            if (mouseX >= tabX(i) && mouseX < tabX(i) + tabs.get(i).width) {
                selected = i;
                tabs.get(i).run();
                return;
            }
        }
    }

    @Override
    public boolean m_6050_(double mouseX, double mouseY, double delta) {
        // Example: tabs 20 and 30 wide give tabX(2) = x - offset + 54. Subtracting GAP, adding
        // offset and subtracting x leaves 50, which is both tabs plus the one inner gap.
        int rowWidth = tabs.isEmpty() ? 0 : tabX(tabs.size()) - GAP + offset - m_252754_();
        // Each wheel notch moves 10 pixels. The offset is clamped to 0..rowWidth - width, so with
        // rowWidth 50 and width 40 it stays within 0..10. A row narrower than the layout never
        // scrolls.
        offset = (int) Mth.m_14008_(offset - delta * 10, 0, Math.max(0, rowWidth - f_93618_));
        return true;
    }

    @Override
    protected void m_87963_(@NotNull GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        // Clips drawing to the layout rectangle so scrolled tabs are cut at its edges. The call
        // after the loop ends this clip, and the two must stay paired.
        guiGraphics.m_280588_(m_252754_(), m_252907_(), m_252754_() + f_93618_, m_252907_() + f_93619_);
        for (int i = 0; i < tabs.size(); i++) {
            HsTab tab = tabs.get(i);
            int x = tabX(i);
            guiGraphics.m_280163_(i == selected ? TAB_SELECTED : TAB, x, m_252907_(), 0, 0, tab.width, tab.height, tab.width, tab.height);
            // The icon is inset by one pixel on each side so the tab texture shows around it as a
            // border.
            if (tab.icon != null)
                guiGraphics.m_280163_(tab.icon, x + 1, m_252907_() + 1, 0, 0, tab.width - 2, tab.height - 2, tab.width - 2, tab.height - 2);
        }
        guiGraphics.m_280618_();
    }

    @Override
    protected void m_168797_(@NotNull NarrationElementOutput narrationElementOutput) {
    }
}
