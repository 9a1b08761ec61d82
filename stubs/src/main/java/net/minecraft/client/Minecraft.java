// Stand-in for the game (Minecraft 1.20.1, Forge 47), not the game.
package net.minecraft.client;

import com.mojang.blaze3d.platform.Window;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    public final Font f_91062_ = new Font();
    public LocalPlayer f_91074_;
    public Screen f_91080_;
    private final Window window = new Window(427, 240);

    public static Minecraft m_91087_() {
        return INSTANCE;
    }

    public Window m_91268_() {
        return window;
    }

    public void m_91152_(Screen screen) {
        f_91080_ = screen;
        // The old screen gets no removed() call here, unlike the game's setScreen.
        if (screen != null) screen.m_6575_(this, window.m_85445_(), window.m_85446_());
    }
}
