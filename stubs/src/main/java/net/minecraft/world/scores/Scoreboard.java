// Stand-in for the game (Minecraft 1.20.1, Forge 47), not the game.
package net.minecraft.world.scores;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.network.chat.Component;

public class Scoreboard {
    private final Map<String, Objective> objectives = new HashMap<>();
    private final Map<Objective, Map<String, Score>> scores = new HashMap<>();

    public boolean m_83459_(String name) {
        return objectives.containsKey(name);
    }

    public Objective m_83477_(String name) {
        return objectives.get(name);
    }

    public Collection<Score> m_83498_(Objective objective) {
        return scores.getOrDefault(objective, Map.of()).values();
    }

    /** What the game's /scoreboard does: adds the objective when it is new and sets the player's score. */
    public void setScore(String objective, String player, int value) {
        Objective found = objectives.computeIfAbsent(objective, name -> new Objective(Component.m_237113_(name)));
        scores.computeIfAbsent(found, o -> new HashMap<>()).computeIfAbsent(player, Score::new).m_83402_(value);
    }
}
