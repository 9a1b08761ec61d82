// Stand-in for the game (Minecraft 1.20.1, Forge 47), not the game.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;

public class CompoundTag implements Tag {
    private final Map<String, Object> tags = new LinkedHashMap<>();

    public Tag m_128365_(String key, Tag value) {
        return (Tag) tags.put(key, value);
    }

    public void m_128405_(String key, int value) {
        tags.put(key, value);
    }

    public Tag m_128423_(String key) {
        return tags.get(key) instanceof Tag tag ? tag : null;
    }

    /**
     * Ignores type; the game gives an empty list when the stored list holds elements of another
     * type.
     */
    public ListTag m_128437_(String key, int type) {
        return tags.get(key) instanceof ListTag list ? list : new ListTag();
    }

    public int m_128451_(String key) {
        return tags.get(key) instanceof Integer value ? value : 0;
    }

    @Override
    public String m_7916_() {
        return tags.toString();
    }

    @Override
    public String toString() {
        return m_7916_();
    }
}
