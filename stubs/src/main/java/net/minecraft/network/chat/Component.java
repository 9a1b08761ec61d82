// Stand-in for the game (Minecraft 1.20.1, Forge 47), not the game.
package net.minecraft.network.chat;

import net.minecraft.util.FormattedCharSequence;

public interface Component {
    String getString();

    MutableComponent m_6881_();

    /**
     * Built from the plain string, so styles are dropped; the game's sequence keeps a style for
     * each character.
     */
    default FormattedCharSequence m_7532_() {
        return new FormattedCharSequence(getString());
    }

    static MutableComponent m_237115_(String key) {
        return new MutableComponent(key, new Object[0], true);
    }

    static MutableComponent m_237110_(String key, Object... args) {
        return new MutableComponent(key, args, true);
    }

    static MutableComponent m_237113_(String text) {
        return new MutableComponent(text, new Object[0], false);
    }

    static MutableComponent m_237119_() {
        return m_237113_("");
    }
}
