// Stand-in for the game (Minecraft 1.20.1, Forge 47), not the game.
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.FormattedCharSequence;

/** Draws nothing; it keeps the text drawn, which is what a person would read. */
public class GuiGraphics {
    private final PoseStack pose = new PoseStack();
    public final List<String> drawnText = new ArrayList<>();

    public PoseStack m_280168_() {
        return pose;
    }

    public void m_280024_(int x1, int y1, int x2, int y2, int colorFrom, int colorTo) {
    }

    public void m_280163_(ResourceLocation texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
    }

    public void m_280411_(ResourceLocation texture, int x, int y, int width, int height, float u, float v, int uWidth, int vHeight, int textureWidth, int textureHeight) {
    }

    public void m_280245_(Font font, List<FormattedCharSequence> lines, int x, int y) {
        lines.forEach(line -> drawnText.add(line.text()));
    }

    public int m_280649_(Font font, FormattedCharSequence text, int x, int y, int color, boolean shadow) {
        drawnText.add(text.text());
        // Advance is 6 pixels a character, not the game's measured glyph widths.
        return x + text.text().length() * 6;
    }

    /**
     * Clipping is ignored, so text outside the area still lands in drawnText.
     */
    public void m_280588_(int x1, int y1, int x2, int y2) {
    }

    public void m_280618_() {
    }
}
