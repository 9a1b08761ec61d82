// Stand-in for the game (Minecraft 1.20.1, Forge 47), not the game.
package net.minecraft.nbt;

public class StringTag implements Tag {
    private final String data;

    private StringTag(String data) {
        this.data = data;
    }

    public static StringTag m_129297_(String data) {
        return new StringTag(data);
    }

    @Override
    public String m_7916_() {
        return data;
    }

    /**
     * No escaping here, unlike the game's escaped and quoted form.
     */
    @Override
    public String toString() {
        return '"' + data + '"';
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof StringTag other && data.equals(other.data);
    }

    @Override
    public int hashCode() {
        return data.hashCode();
    }
}
