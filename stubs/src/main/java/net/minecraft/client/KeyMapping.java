// Stand-in for the game (Minecraft 1.20.1, Forge 47), not the game.
package net.minecraft.client;

public class KeyMapping {
    public final String name;
    private int clickCount;

    public KeyMapping(String name, int keyCode, String category) {
        this.name = name;
    }

    public boolean m_90859_() {
        if (clickCount == 0) return false;
        clickCount--;
        return true;
    }

    /** The player presses the key. */
    public void press() {
        clickCount++;
    }
}
