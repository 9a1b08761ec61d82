// Stand-in for the game (Minecraft 1.20.1, Forge 47), not the game.
package net.minecraft.world.scores;

import net.minecraft.network.chat.Component;

public class Objective {
    private final Component displayName;

    public Objective(Component displayName) {
        this.displayName = displayName;
    }

    public Component m_83322_() {
        return displayName;
    }
}
