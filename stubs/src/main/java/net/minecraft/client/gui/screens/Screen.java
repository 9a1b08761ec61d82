// Stand-in for the game (Minecraft 1.20.1, Forge 47), not the game.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.network.chat.Component;

public class Screen {
    public Minecraft f_96541_;
    public int f_96543_;
    public int f_96544_;
    private final List<AbstractWidget> children = new ArrayList<>();
    private AbstractWidget focused;
    private boolean dragging;

    /**
     * The title is ignored here; the game's screen keeps it.
     */
    protected Screen(Component title) {
    }

    public void m_6575_(Minecraft minecraft, int width, int height) {
        this.f_96541_ = minecraft;
        this.f_96543_ = width;
        this.f_96544_ = height;
        children.clear();
        m_7856_();
    }

    protected void m_7856_() {
    }

    protected <T extends AbstractWidget> T m_142416_(T widget) {
        children.add(widget);
        return widget;
    }

    public List<AbstractWidget> m_6702_() {
        return children;
    }

    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        children.forEach(widget -> widget.m_88315_(guiGraphics, mouseX, mouseY, partialTick));
    }

    public void m_280273_(GuiGraphics guiGraphics) {
    }

    /** The first widget that takes the click gets the focus; a left click starts a drag. */
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        for (AbstractWidget widget : children)
            if (widget.m_6375_(mouseX, mouseY, button)) {
                // Focus is only recorded here; the game's setFocused also updates the widgets' own
                // focus flags.
                focused = widget;
                // A click with another button clears a drag in progress; the game's handler only
                // sets dragging on a left click and never clears it here.
                dragging = button == 0;
                return true;
            }
        return false;
    }

    public boolean m_6348_(double mouseX, double mouseY, int button) {
        dragging = false;
        AbstractWidget widget = childAt(mouseX, mouseY);
        return widget != null && widget.m_6348_(mouseX, mouseY, button);
    }

    public boolean m_7979_(double mouseX, double mouseY, int button, double dragX, double dragY) {
        return focused != null && dragging && button == 0 && focused.m_7979_(mouseX, mouseY, button, dragX, dragY);
    }

    public boolean m_6050_(double mouseX, double mouseY, double delta) {
        AbstractWidget widget = childAt(mouseX, mouseY);
        return widget != null && widget.m_6050_(mouseX, mouseY, delta);
    }

    private AbstractWidget childAt(double mouseX, double mouseY) {
        for (AbstractWidget widget : children)
            if (widget.m_5953_(mouseX, mouseY)) return widget;
        return null;
    }
}
