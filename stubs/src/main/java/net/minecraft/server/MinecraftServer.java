// Stand-in for the game (Minecraft 1.20.1, Forge 47), not the game.
package net.minecraft.server;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.nio.file.Path;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.packs.resources.PreparableReloadListener;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.minecraft.world.scores.Scoreboard;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.AddReloadListenerEvent;
import net.minecraftforge.event.OnDatapackSyncEvent;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.fml.config.ModConfig;

/** The server on one data-pack folder, with one level; the first player to join plays from the client. */
public class MinecraftServer {
    private final ResourceManager resources;
    private final Scoreboard scoreboard = new Scoreboard();
    public final ServerLevel level = new ServerLevel(this, scoreboard);
    private final PlayerList playerList = new PlayerList();
    private final CommandDispatcher<CommandSourceStack> commands = new CommandDispatcher<>();

    /** Loads the server configs of the run folder, the data pack and the commands. */
    public MinecraftServer(Path dataPack, Path runFolder) throws Exception {
        ModConfig.loadServerConfigs(runFolder);
        resources = new ResourceManager(dataPack);
        reloadResources();
        registerGameCommands();
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(commands));
        Minecraft.m_91087_().f_91074_ = null;
        Minecraft.m_91087_().f_91080_ = null;
    }

    public PlayerList m_6846_() {
        return playerList;
    }

    public ServerPlayer join(String name) {
        return join(name, null);
    }

    /** A player joins, with the data a save holds, if any. */
    public ServerPlayer join(String name, CompoundTag saved) {
        ServerPlayer player = new ServerPlayer(level, name);
        player.gatherCapabilities();
        if (saved != null) player.deserializeCaps(saved);
        playerList.players.add(player);
        if (Minecraft.m_91087_().f_91074_ == null) connectClient(player);
        // Only the data-pack sync event is posted; the game also fires PlayerLoggedInEvent when a
        // player joins.
        MinecraftForge.EVENT_BUS.post(new OnDatapackSyncEvent(playerList, player));
        return player;
    }

    private void connectClient(ServerPlayer player) {
        LocalPlayer client = new LocalPlayer(new Level(true, scoreboard, new GameRules()), player);
        client.gatherCapabilities();
        client.m_9236_().players.add(client);
        player.client = client;
        Minecraft.m_91087_().f_91074_ = client;
    }

    public void leave(ServerPlayer player) {
        // No PlayerLoggedOutEvent is posted, although the game fires one when a player leaves.
        playerList.players.remove(player);
        player.invalidateCaps();
        if (player.client != null) Minecraft.m_91087_().f_91074_ = null;
    }

    /** The player is taken out of the level and a new one takes its place, as on death or on return from the End. */
    public ServerPlayer respawn(ServerPlayer old, boolean death) {
        playerList.players.remove(old);
        old.invalidateCaps();
        ServerPlayer player = new ServerPlayer(level, old.name);
        player.gatherCapabilities();
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.Clone(player, old, death));
        playerList.players.add(player);
        if (old.client != null) connectClient(player);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerRespawnEvent(player, !death));
        return player;
    }

    /** One game tick: the server's players and blocks, then the client. */
    public void tick() {
        // Posts no ServerTickEvent or LevelTickEvent, and runs server and client on one thread,
        // where the game ticks them on separate threads.
        for (ServerPlayer player : List.copyOf(playerList.players)) tickPlayer(player);
        level.tickBlocks();
        playerList.players.stream().filter(player -> player.client != null).forEach(MinecraftServer::sendPlayerState);
        Minecraft minecraft = Minecraft.m_91087_();
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        if (minecraft.f_91074_ != null) tickPlayer(minecraft.f_91074_);
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }

    /** What the game keeps in step on a player's client: experience levels and the inventory. */
    private static void sendPlayerState(ServerPlayer player) {
        player.client.f_36079_ = player.f_36079_;
        List<ItemStack> items = player.m_150109_().f_35974_;
        for (int i = 0; i < items.size(); i++)
            player.client.m_150109_().f_35974_.set(i, items.get(i).m_41777_());
    }

    private void tickPlayer(Player player) {
        // Nothing runs between the two phases; in the game the player's own update happens there.
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, player));
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, player));
    }

    /** Runs a command as the server console does, and says what came of it. */
    public String runCommand(String command) {
        try {
            return "result " + commands.execute(command, new CommandSourceStack(this, 4));
        } catch (CommandSyntaxException e) {
            return "error: " + e.getMessage();
        }
    }

    /** The game's /reload: the data pack is read again and every player is sent what changed. */
    public void reload() throws Exception {
        reloadResources();
        MinecraftForge.EVENT_BUS.post(new OnDatapackSyncEvent(playerList, null));
    }

    private void reloadResources() throws Exception {
        AddReloadListenerEvent event = new AddReloadListenerEvent();
        MinecraftForge.EVENT_BUS.post(event);
        for (PreparableReloadListener listener : event.getListeners()) listener.reload(resources);
    }

    @SuppressWarnings("unchecked")
    private void registerGameCommands() {
        commands.register(Commands.m_82127_("reload").executes(context -> {
            try {
                reload();
            } catch (Exception e) {
                throw new CommandSyntaxException("Reload failed: " + e);
            }
            return 1;
        }));
        // This /kill needs a target and respawns it at once; the game's /kill defaults to the
        // caller, and a killed player respawns only when its client asks.
        commands.register(Commands.m_82127_("kill").then(Commands.m_82129_("target", EntityArgument.m_91466_()).executes(context -> {
            respawn(EntityArgument.m_91474_(context, "target"), true);
            return 1;
        })));
        LiteralArgumentBuilder<CommandSourceStack> gamerule = Commands.m_82127_("gamerule");
        for (GameRules.Key<?> key : GameRules.keys())
            gamerule.then(Commands.m_82127_(key.name).then(Commands.m_82129_("value", reader -> Boolean.parseBoolean(reader.readUnquotedString())).executes(context -> {
                level.m_46469_().m_46170_((GameRules.Key<GameRules.BooleanValue>) key).m_46246_(context.getArgument("value", Boolean.class), this);
                return 1;
            })));
        commands.register(gamerule);
    }
}
