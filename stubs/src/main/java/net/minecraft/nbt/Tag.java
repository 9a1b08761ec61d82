// Stand-in for the game (Minecraft 1.20.1, Forge 47), not the game.
package net.minecraft.nbt;

public interface Tag {
    byte f_178201_ = 8;

    String m_7916_();
}
