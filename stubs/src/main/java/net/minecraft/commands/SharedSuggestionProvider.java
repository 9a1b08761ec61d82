// Stand-in for the game (Minecraft 1.20.1, Forge 47), not the game.
package net.minecraft.commands;

import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.util.concurrent.CompletableFuture;
import java.util.stream.Stream;

public interface SharedSuggestionProvider {
    /**
     * Keeps only candidates that start with the typed text, and leaves their case unchanged; the
     * game lowercases each candidate and also matches after an underscore.
     */
    static CompletableFuture<Suggestions> m_82981_(Stream<String> candidates, SuggestionsBuilder builder) {
        candidates.filter(candidate -> candidate.startsWith(builder.getRemaining().toLowerCase())).forEach(builder::suggest);
        return builder.buildFuture();
    }
}
