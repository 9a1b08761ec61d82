// Stand-in for the game (Minecraft 1.20.1, Forge 47), not the game.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;

/** Every character is 6 pixels wide and a line 9 pixels high; lines wrap on spaces. */
public class Font {
    private static final int CHAR_WIDTH = 6;
    public final int f_92710_ = 9;

    public List<FormattedCharSequence> m_92923_(Component text, int width) {
        int perLine = Math.max(1, width / CHAR_WIDTH);
        List<FormattedCharSequence> lines = new ArrayList<>();
        // Styles are dropped: only plain text is wrapped, where the game's split keeps each part's
        // style.
        for (String paragraph : text.getString().split("\n", -1)) {
            StringBuilder line = new StringBuilder();
            for (String word : paragraph.split(" ")) {
                if (line.length() > 0 && line.length() + 1 + word.length() > perLine) {
                    lines.add(new FormattedCharSequence(line.toString()));
                    line.setLength(0);
                }
                if (line.length() > 0) line.append(' ');
                line.append(word);
                while (line.length() > perLine) {
                    lines.add(new FormattedCharSequence(line.substring(0, perLine)));
                    line.delete(0, perLine);
                }
            }
            lines.add(new FormattedCharSequence(line.toString()));
        }
        return lines;
    }

    public int m_239133_(Component text, int width) {
        return m_92923_(text, width).size() * f_92710_;
    }
}
