/*
 * Draws a list of text components that a supplier gives on every frame. Each component is wrapped
 * to the widget's width and the wrapped lines are stacked downward, shrunk or grown by textScale.
 * Wrapping happens at getRealWidth, which is the width divided by the scale, so scaled text still
 * fills the box. getTextHeight adds up the wrapped heights, and getStartY uses that total to
 * centre the block vertically.
 */
package io.github.garsanix.badskill.clent;

import java.util.List;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;

import org.jetbrains.annotations.NotNull;

public class TextView extends AbstractWidget {
    /**
     * Called on every render and every height query, so the text can change between frames without
     * rebuilding the widget.
     */
    private final Supplier<List<? extends Component>>textGetter;
    protected int color;
    protected final Font font;
    protected float textScale=1;
    public TextView(int x, int y, int width, int height, Supplier<List<? extends Component>> textGetter) {
        super(x, y, width, height, Component.m_237113_("textview"));
        this.textGetter = textGetter;
        font=Minecraft.m_91087_().f_91062_;
    }
    protected float getTextHeight(){
        // Adds up each component's wrapped height at the unscaled width, times textScale. An empty
        // list gives 0.
        return textGetter.get().stream().map(c->font.m_239133_(c,getRealWidth())*textScale).reduce(0f,Float::sum);
    }
    protected int getRealWidth(){
        // Example: a width of 50 at scale 0.8 wraps at 62 units (50 / 0.8 = 62.5, truncated),
        // which become about 50 pixels once scaled.
        return (int) (this.f_93618_/textScale);
    }

    public void setTextScale(float scale) {
        // Clamped to at least 0.1, so getRealWidth never divides by zero or by a negative scale.
        this.textScale = Math.max(scale,0.1f);
    }

    protected float getStartY(){
        // Top edge, minus half the text height, plus half the widget height. A block taller than
        // the widget therefore starts above the widget's top.
        return this.m_252907_()-getTextHeight()/2f+this.m_93694_()/2;
    }
    @Override
    public void m_87963_(@NotNull GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        List<? extends Component>text = textGetter.get();
        int w=getRealWidth();
        float nextY = getStartY();
        for (Component component : text) {
            for (FormattedCharSequence formattedcharsequence : font.m_92923_(component, w)) {
                guiGraphics.m_280168_().m_85836_();
                guiGraphics.m_280168_().m_252880_(this.m_252754_(),nextY,0F);
                guiGraphics.m_280168_().m_85841_(textScale,textScale,textScale);
                guiGraphics.m_280649_(font, formattedcharsequence, 0, 0, color, false);
                // Each wrapped line advances a line height (9) times textScale, for example 7.2 at
                // scale 0.8.
                nextY+=font.f_92710_*textScale;
                guiGraphics.m_280168_().m_85849_();
            }
        }
    }

    @Override
    protected void m_168797_(@NotNull NarrationElementOutput narrationElementOutput) {

    }
    public void setColor(int color) {
        this.color = color;
    }

    public float getTextScale() {
        return textScale;
    }
}
