/*
 * Shows a list of pane items on a canvas inside one widget that the user can pan and zoom. reload
 * clears the shared list and has the subclass refill it through reloadData, then resets the zoom
 * and recenters the view. Each item's stored coordinate is mapped to screen space by multiplying
 * it by scale and subtracting the scroll offset. Rendering, tooltips and clicks all use that same
 * mapping. Dragging moves the offset and sets isScrolled, a release clears it, and the wheel steps
 * scale within the given bounds.
 */
package io.github.garsanix.badskill.clent;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class FreeScrollPanel<T extends PaneItem> extends AbstractWidget {

    private final List<T> paneItems = new ArrayList<>();

    protected int scrollX;
    protected int scrollY;
    protected double scale = 1;
    protected int childSize = 16;

    protected final double scaleMin;
    protected final double scaleMax;
    @Nullable
    protected T selectedItem;
    protected int page;

    /**
     * Set by a drag inside the panel and cleared by the next release; while it is set, clicks do
     * not select items.
     */
    protected boolean isScrolled = false;

    public FreeScrollPanel(int page, int pX, int pY, int pWidth, int pHeight, Component pMessage, double scaleMin, double scaleMax) {
        super(pX, pY, pWidth, pHeight, pMessage);
        this.scaleMin = scaleMin;
        this.scaleMax = scaleMax;
        this.page = page;
        // This runs the subclass's reloadData from inside this constructor, so that override sees
        // subclass fields before the subclass constructor has assigned them.
        reload(page);
    }

    /**
     * 重加载数据，此时page需要由用户维护
     */
    public abstract void reloadData(int page, List<T> paneItems);

    /**
     * The page argument is not stored in the page field; callers keep that field in step
     * themselves.
     */
    public void reload(int page) {
        paneItems.clear();
        reloadData(page, paneItems);
        scale = 1d;
        scrollToCenter();
    }

    @Override
    public void m_87963_(@NotNull GuiGraphics guiGraphics, int pMouseX, int pMouseY, float pPartialTick) {
        paneItems.forEach(t -> t.renderItem(guiGraphics, getTrueX(t), getTrueY(t), pMouseX, pMouseY));
    }

    protected void scrollToCenter() {
        // If the panel's left edge is 10, its width 200 and childSize 16, scrollX becomes -10 - 92
        // = -102. An item at x 0 is then drawn at 102, which is the left edge plus the 92 pixels
        // that center a 16-pixel item, whatever the scale.
        scrollX = -m_252754_() - (f_93618_ - childSize) / 2;
        scrollY = -m_252907_() - (f_93619_ - childSize) / 2;
    }

    public void renderToolTip(@NotNull GuiGraphics guiGraphics, int pMouseX, int pMouseY) {
        paneItems.forEach(t -> t.prepareRenderTooltip(guiGraphics, getTrueX(t), getTrueY(t), pMouseX, pMouseY));
    }

    protected void renderBg(@NotNull GuiGraphics guiGraphics, @NotNull Minecraft pMinecraft, int pMouseX, int pMouseY) {
        paneItems.forEach(t -> t.renderBackground(guiGraphics, getTrueX(t), getTrueY(t), pMouseX, pMouseY));
    }

    @Override
    public void m_88315_(@NotNull GuiGraphics guiGraphics, int pMouseX, int pMouseY, float pPartialTick) {
        renderBg(guiGraphics, Minecraft.m_91087_(), pMouseX, pMouseY);
        // Items are drawn between this call, which takes the panel's rectangle, and the matching
        // call after them; the background and tooltips are drawn outside that pair.
        guiGraphics.m_280588_(m_252754_(), m_252907_(), m_252754_() + f_93618_, m_252907_() + f_93619_);
        m_87963_(guiGraphics, pMouseX, pMouseY, pPartialTick);
        guiGraphics.m_280618_();
        renderToolTip(guiGraphics, pMouseX, pMouseY);
    }

    protected double getScale() {
        return scale;
    }

    protected int getTrueX(T t) {
        return getTrueX(t.getX());
    }

    protected int getTrueX(int x) {
        // For x 20, scale 1.5 and scrollX -102 the result is 30 + 102 = 132; the cast truncates
        // any fraction toward zero.
        return (int) (x * getScale() - scrollX);
    }

    protected int getTrueY(int y) {
        return (int) (y * getScale() - scrollY);
    }

    protected int getTrueY(T t) {
        return getTrueY(t.getY());
    }

    @Override
    public boolean m_6375_(double pMouseX, double pMouseY, int pButton) {
        // The first item in list order whose onClick returns true is selected, for a click inside
        // the panel only.
        if (!isScrolled && m_5953_(pMouseX, pMouseY)) {
            for (T t : paneItems) {
                if (t.onClick(getTrueX(t), getTrueY(t), pMouseX, pMouseY)) {
                    selectedItem = t;
                    return true;
                }
            }
        }
        // When no item is hit, a click inside the panel with an accepted button is still reported
        // as handled; both operands are evaluated because & does not short-circuit.
        return m_5953_(pMouseX, pMouseY) & m_7972_(pButton);
    }

    @Override
    public boolean m_7979_(double pMouseX, double pMouseY, int pButton, double pDragX, double pDragY) {
        if (m_5953_(pMouseX, pMouseY) & m_7972_(pButton)) {
            // Subtracting the drag delta moves the content with the mouse: dragging 5 pixels right
            // lowers scrollX by 5, which shifts every item 5 pixels right.
            scrollX = (int) (scrollX - pDragX);
            scrollY = (int) (scrollY - pDragY);
            isScrolled = true;
            return true;
        }
        return false;
    }

    @Override
    public boolean m_6348_(double pMouseX, double pMouseY, int pButton) {
        if (isScrolled) {
            isScrolled = false;
            return true;
        }
        return false;
    }

    @Override
    public boolean m_6050_(double pMouseX, double pMouseY, double pDelta) {
        if (m_5953_(pMouseX, pMouseY)) {
            if (pDelta > 0) {
                // Each wheel step of either sign changes the zoom by 0.1 and clamps it to the
                // bounds; a delta of 0 changes nothing but the event is still consumed.
                scale = Mth.m_14008_(scale + 0.1, scaleMin, scaleMax);
            } else if (pDelta < 0) {
                scale = Mth.m_14008_(scale - 0.1, scaleMin, scaleMax);
            }
            return true;
        } else {
            return false;
        }
    }

    public List<T> getPaneItems() {
        // This is the live list, so changes made through it show on the next render.
        return paneItems;
    }

    @Nullable
    public T getSelectedItem() {
        return selectedItem;
    }
}
