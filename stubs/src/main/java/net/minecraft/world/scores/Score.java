// Stand-in for the game (Minecraft 1.20.1, Forge 47), not the game.
package net.minecraft.world.scores;

public class Score {
    private final String owner;
    private int score;

    public Score(String owner) {
        this.owner = owner;
    }

    public String m_83405_() {
        return owner;
    }

    public int m_83400_() {
        return score;
    }

    public void m_83402_(int score) {
        this.score = score;
    }
}
