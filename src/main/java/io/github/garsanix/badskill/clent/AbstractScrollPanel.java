package io.github.garsanix.badskill.clent;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;

import org.jetbrains.annotations.NotNull;

/**
 * A panel showing part of a larger page: a drag pans it, the wheel zooms it between scaleMin and scaleMax about the
 * panel's middle, and a click that was no drag goes to onPanelClick. The page point (x, y) is drawn at
 * ((getX() + x - relativeX) * scale, (getY() + y - relativeY) * scale), as SkillPagePanel draws.
 */
public abstract class AbstractScrollPanel extends AbstractWidget {
    protected final double scaleMin;
    protected final double scaleMax;
    protected float relativeX;
    protected float relativeY;
    protected float scale = 1;
    private boolean pressed;
    private boolean dragged;

    public AbstractScrollPanel(int x, int y, int width, int height, double scaleMin, double scaleMax) {
        super(x, y, width, height, Component.m_237119_());
        this.scaleMin = scaleMin;
        this.scaleMax = scaleMax;
    }

    /**
     * Puts the page's origin at the middle of the panel.
     */
    public void scrollToCenter() {
        relativeX = m_252754_() - (m_252754_() + f_93618_ / 2f) / scale;
        relativeY = m_252907_() - (m_252907_() + f_93619_ / 2f) / scale;
    }

    public float getHitX(float x) {
        return (m_252754_() + x - relativeX) * scale;
    }

    public float getHitY(float y) {
        return (m_252907_() + y - relativeY) * scale;
    }

    protected abstract void renderToolTip(GuiGraphics guiGraphics, int mouseX, int mouseY);

    protected abstract void renderBg(GuiGraphics guiGraphics, Minecraft minecraft, int mouseX, int mouseY);

    protected abstract void onPanelClick(double mouseX, double mouseY, int button);

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        pressed = m_5953_(mouseX, mouseY);
        dragged = false;
        return pressed;
    }

    @Override
    public boolean m_7979_(double mouseX, double mouseY, int button, double dragX, double dragY) {
        dragged = true;
        relativeX -= dragX / scale;
        relativeY -= dragY / scale;
        return true;
    }

    @Override
    public boolean m_6348_(double mouseX, double mouseY, int button) {
        if (pressed && !dragged) onPanelClick(mouseX, mouseY, button);
        pressed = false;
        return true;
    }

    @Override
    public boolean m_6050_(double mouseX, double mouseY, double delta) {
        float old = scale;
        scale = (float) Mth.m_14008_(scale + Math.signum(delta) * 0.1, scaleMin, scaleMax);
        relativeX += (m_252754_() + f_93618_ / 2f) * (1 / old - 1 / scale);
        relativeY += (m_252907_() + f_93619_ / 2f) * (1 / old - 1 / scale);
        return true;
    }

    @Override
    protected void m_168797_(@NotNull NarrationElementOutput narrationElementOutput) {
    }
}
