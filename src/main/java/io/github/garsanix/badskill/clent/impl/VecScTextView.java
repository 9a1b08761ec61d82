/*
 * Overrides TextView's starting y to follow a scroll amount. Wheel input moves that amount,
 * clamped using the font's line height and the text height. Rendering is clipped to the view so
 * lines scrolled out of it are hidden.
 */
package io.github.garsanix.badskill.clent.impl;

import io.github.garsanix.badskill.clent.TextView;

import java.util.List;
import java.util.function.Supplier;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;

import org.jetbrains.annotations.NotNull;

/**
 * A TextView whose text starts at its top and, when taller than the view, scrolls up and down with the wheel.
 */
public class VecScTextView extends TextView {
    private float scrollY;

    public VecScTextView(int x, int y, int width, int height, Supplier<List<? extends Component>> textGetter) {
        super(x, y, width, height, textGetter);
    }

    @Override
    protected float getStartY() {
        return m_252907_() - scrollY;
    }

    @Override
    public boolean m_6050_(double mouseX, double mouseY, double delta) {
        // One notch moves one scaled line (f_92710_ times textScale). scrollY ranges from 0 to
        // text height minus view height: text 100 tall in a 60-high view scrolls at most 40, and
        // text shorter than the view cannot scroll.
        scrollY = (float) Mth.m_14008_(scrollY - delta * font.f_92710_ * textScale, 0, Math.max(0, getTextHeight() - f_93619_));
        return true;
    }

    @Override
    public void m_87963_(@NotNull GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        // The clip must wrap super's drawing so lines above and below the view are cut off.
        guiGraphics.m_280588_(m_252754_(), m_252907_(), m_252754_() + f_93618_, m_252907_() + f_93619_);
        super.m_87963_(guiGraphics, mouseX, mouseY, partialTick);
        guiGraphics.m_280618_();
    }
}
