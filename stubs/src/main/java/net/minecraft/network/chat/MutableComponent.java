// Stand-in for the game (Minecraft 1.20.1, Forge 47), not the game.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.IllegalFormatException;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.client.resources.language.I18n;

public class MutableComponent implements Component {
    private final String text;
    private final Object[] args;
    private final boolean translatable;
    private final List<Component> siblings = new ArrayList<>();
    /**
     * Formats are only listed here, not merged into one style as the game does.
     */
    public final List<ChatFormatting> styles = new ArrayList<>();

    MutableComponent(String text, Object[] args, boolean translatable) {
        this.text = text;
        this.args = args;
        this.translatable = translatable;
    }

    public MutableComponent m_7220_(Component sibling) {
        siblings.add(sibling);
        return this;
    }

    public MutableComponent m_130940_(ChatFormatting format) {
        styles.add(format);
        return this;
    }

    @Override
    public MutableComponent m_6881_() {
        MutableComponent copy = new MutableComponent(text, args, translatable);
        copy.siblings.addAll(siblings);
        copy.styles.addAll(styles);
        return copy;
    }

    @Override
    public String getString() {
        StringBuilder builder = new StringBuilder(translatable ? translate() : text);
        siblings.forEach(sibling -> builder.append(sibling.getString()));
        return builder.toString();
    }

    /**
     * Uses Java's String.format, so any of its conversions apply; the game's translatable text
     * takes only %s, %n$s and %%.
     */
    private String translate() {
        String pattern = I18n.get(text);
        Object[] strings = Arrays.stream(args).map(arg -> arg instanceof Component c ? c.getString() : String.valueOf(arg)).toArray();
        try {
            return String.format(pattern, strings);
        } catch (IllegalFormatException e) {
            return pattern;
        }
    }

    @Override
    public String toString() {
        return getString();
    }
}
