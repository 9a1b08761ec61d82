// Stand-in for the game (Minecraft 1.20.1, Forge 47), not the game.
package com.mojang.blaze3d.systems;

import com.mojang.blaze3d.platform.GlStateManager;

/** Draws nothing. */
public class RenderSystem {
    public static void enableBlend() {
    }

    public static void disableBlend() {
    }

    public static void blendFunc(GlStateManager.SourceFactor source, GlStateManager.DestFactor destination) {
    }

    public static void enableDepthTest() {
    }

    public static void disableDepthTest() {
    }

    /**
     * Ignored here; in the game this tints later draws.
     */
    public static void setShaderColor(float red, float green, float blue, float alpha) {
    }
}
