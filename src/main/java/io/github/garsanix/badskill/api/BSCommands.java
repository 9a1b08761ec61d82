/*
 * Registers the mod's administrative commands when Forge posts RegisterCommandsEvent. learn and
 * retreated take one target player and a skill option resolved by OptionArgType, then act on that
 * player's skill capability. disable builds a box from two block positions and calls disableAll
 * with a tick count on each player whose position the box test accepts. Each executor ends by
 * returning 1.
 */
package io.github.garsanix.badskill.api;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;

import io.github.garsanix.badskill.PlayerSkillCapabilityProvider;
import io.github.garsanix.badskill.SkillOption;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.commands.arguments.coordinates.BlockPosArgument;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.FORGE, modid = "badskill")
public class BSCommands {
    @SubscribeEvent
    public static void register(RegisterCommandsEvent event) {
        // The public handler only unwraps the dispatcher. The private overload builds the whole
        // tree in one register call, so all three branches share the "badskill" root and its
        // permission requirement.
        register(event.getDispatcher());
    }

    private static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        // The tree is "badskill learn <target> <option>", "badskill retreated <target> <option>"
        // and "badskill disable <from> <to> <ticks>". Every branch needs the game masters'
        // permission level.
        dispatcher.register(
                Commands.m_82127_("badskill")
                        .requires((stack) -> stack.m_6761_(Commands.f_165684_))
                        .then(
                                Commands.m_82127_("learn")
                                        .then(Commands.m_82129_("target", EntityArgument.m_91466_())
                                                .then(
                                                        Commands.m_82129_("option", OptionArgType.option())
                                                                .executes(
                                                                        (ctx) -> {
                                                                            // An id that matched no loaded option never gets
                                                                            // here: OptionArgType.parse refuses it.
                                                                            SkillOption option = OptionArgType.getOption(ctx, "option");
                                                                            ServerPlayer player = EntityArgument.m_91474_(ctx, "target");
                                                                            if (option != null) {
                                                                                // ifPresent makes the command a silent no-op for a
                                                                                // target that carries no skill capability.
                                                                                player.getCapability(PlayerSkillCapabilityProvider.CAPABILITY).ifPresent(skill -> {
                                                                                    skill.forceLearn(option);
                                                                                });
                                                                            }
                                                                            // Returns 1 even when the capability is absent, so
                                                                            // the caller cannot tell a no-op from a real change.
                                                                            return 1;
                                                                        }
                                                                )
                                                )
                                        )
                        )
                        .then(
                                Commands.m_82127_("retreated")
                                        .then(Commands.m_82129_("target", EntityArgument.m_91466_())
                                                .then(
                                                        Commands.m_82129_("option", OptionArgType.option())
                                                                .executes(
                                                                        (ctx) -> {
                                                                            // An unknown id is refused by parse, as in learn.
                                                                            SkillOption option = OptionArgType.getOption(ctx, "option");
                                                                            // The option is resolved before the target, in the
                                                                            // same order as in learn.
                                                                            ServerPlayer player = EntityArgument.m_91474_(ctx, "target");
                                                                            if (option != null) {
                                                                                player.getCapability(PlayerSkillCapabilityProvider.CAPABILITY).ifPresent(skill -> {
                                                                                    // The capability's retreated is given false as its
                                                                                    // second argument.
                                                                                    skill.retreated(option, false);
                                                                                });
                                                                            }
                                                                            return 1;
                                                                        }
                                                                )
                                                )
                                        )
                        )
                        .then(
                                Commands.m_82127_("disable")
                                        .then(
                                                Commands.m_82129_("from", BlockPosArgument.m_118239_())
                                                        .then(Commands.m_82129_("to", BlockPosArgument.m_118239_())
                                                                .then(
                                                                        Commands.m_82129_("ticks", IntegerArgumentType.integer(1))
                                                                                .executes(ctx -> {
                                                                                    BlockPos from = BlockPosArgument.m_264582_(ctx, "from");
                                                                                    BlockPos to = BlockPosArgument.m_264582_(ctx, "to");
                                                                                    // AABB orders each axis itself, so from and to can
                                                                                    // be given in either order; growing it by one block
                                                                                    // takes in the far corner's block too.
                                                                                    AABB aabb = new AABB(from, to).m_82363_(1, 1, 1);
                                                                                    // The argument was declared as integer(1), so
                                                                                    // Brigadier rejects 0 or negative values while
                                                                                    // parsing, and ticks is always at least 1 here.
                                                                                    int ticks = IntegerArgumentType.getInteger(ctx, "ticks");
                                                                                    // The filter looks only at each player's position,
                                                                                    // so the level a player is in plays no part in the
                                                                                    // test. For example, from 0,64,0 to 2,65,3 covers
                                                                                    // block columns x 0–2 and z 0–3 on layers 64–65, in
                                                                                    // any level.
                                                                                    ctx.getSource().m_81377_().m_6846_().m_11314_()
                                                                                            .stream().filter(player -> aabb.m_82390_(player.m_20182_()))
                                                                                            .forEach(player -> {
                                                                                                player.getCapability(PlayerSkillCapabilityProvider.CAPABILITY).ifPresent(cap -> {
                                                                                                    // Every player that matches gets the same tick
                                                                                                    // count. Players without the capability are skipped
                                                                                                    // by ifPresent.
                                                                                                    cap.disableAll(ticks);
                                                                                                });
                                                                                            });
                                                                                    // Returns 1 even when no player stood inside the
                                                                                    // box.
                                                                                    return 1;
                                                                                })
                                                                )
                                                        )
                                        )
                        )
        );
    }
}
