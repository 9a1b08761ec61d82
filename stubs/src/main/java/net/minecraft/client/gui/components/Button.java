// Stand-in for the game (Minecraft 1.20.1, Forge 47), not the game.
package net.minecraft.client.gui.components;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.network.chat.Component;

public class Button extends AbstractWidget {
    protected final OnPress onPress;

    protected Button(int x, int y, int width, int height, Component message, OnPress onPress) {
        super(x, y, width, height, message);
        this.onPress = onPress;
    }

    @Override
    public void m_5716_(double mouseX, double mouseY) {
        onPress.onPress(this);
    }

    /** Draws its label. */
    @Override
    protected void m_87963_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        // The label is drawn at the widget's top-left corner; the game centres it and draws the
        // button background first.
        guiGraphics.m_280649_(Minecraft.m_91087_().f_91062_, m_6035_().m_7532_(), m_252754_(), m_252907_(), 0xFFFFFF, true);
    }

    @Override
    protected void m_168797_(NarrationElementOutput output) {
    }

    public interface OnPress {
        void onPress(Button button);
    }
}
