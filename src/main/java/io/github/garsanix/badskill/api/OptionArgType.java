/*
 * Brigadier argument type that reads a resource location and resolves it against the options
 * SkillOptionManager currently holds. The lookup happens while the command is parsed, so an
 * unknown id fails the whole command before any executor runs. getOption later only fetches the
 * already resolved SkillOption from the context, and suggestions list every loaded option id.
 */
package io.github.garsanix.badskill.api;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import io.github.garsanix.badskill.SkillOption;
import io.github.garsanix.badskill.SkillOptionManager;

import java.util.Collection;
import java.util.concurrent.CompletableFuture;

import lombok.SneakyThrows;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.SharedSuggestionProvider;
import net.minecraft.resources.ResourceLocation;

public class OptionArgType implements ArgumentType<SkillOption> {
    @Override
    @SneakyThrows
    public SkillOption parse(StringReader reader) {
        ResourceLocation res = ResourceLocation.m_135818_(reader);
        SkillOption option = SkillOptionManager.INSTANCE.OPTIONS.get(res);
        // createWithContext attaches the reader's input and cursor, so the error message points
        // just past the id that was read.
        if (option == null) throw CommandSyntaxException.BUILT_IN_EXCEPTIONS.dispatcherUnknownArgument().createWithContext(reader);
        return option;
    }

    @Override
    public <S> CompletableFuture<Suggestions> listSuggestions(CommandContext<S> context, SuggestionsBuilder builder) {
        // Suggestions are built from the live option map on each request, so they follow the most
        // recent reload.
        return SharedSuggestionProvider.m_82981_(SkillOptionManager.INSTANCE.OPTIONS.values().stream()
                .map(s -> s.id.toString()), builder);
    }

    @Override
    public Collection<String> getExamples() {
        return ArgumentType.super.getExamples();
    }


    public static OptionArgType option() {
        return new OptionArgType();
    }

    /**
     * key must match the name the argument node was registered under, as "option" in BSCommands.
     */
    public static SkillOption getOption(CommandContext<CommandSourceStack> context, String key) {
        return context.getArgument(key, SkillOption.class);
    }
}
