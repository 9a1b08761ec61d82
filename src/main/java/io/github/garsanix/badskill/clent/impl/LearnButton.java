/*
 * A button whose label comes from a supplier each time its message is asked for, so the text can
 * follow changing state. The fixed "learn" text handed to the superclass is never returned by this
 * override.
 */
package io.github.garsanix.badskill.clent.impl;

import java.util.function.Supplier;

import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;
import net.minecraftforge.client.gui.widget.ExtendedButton;

import org.jetbrains.annotations.NotNull;

public class LearnButton extends ExtendedButton {

    @NotNull
    @Override
    public Component m_6035_() {
        return msgGetter.get();
    }
    private final Supplier<Component> msgGetter;

    public LearnButton(int xPos, int yPos, int width, int height, Supplier<Component> msgGetter, Button.OnPress handler) {
        super(xPos, yPos, width, height, Component.m_237113_("learn"), handler);
        this.msgGetter = msgGetter;
    }
}
