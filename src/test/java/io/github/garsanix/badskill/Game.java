package io.github.garsanix.badskill;

import java.nio.file.Path;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import standin.Launcher;

/**
 * Boots the mod (and the test mod "othermod") once, as the game does, and starts a new server for each test; the
 * first player to join plays from the client.
 */
public final class Game {
    public static final Path SAMPLE_PACK = Path.of("src/test/resources");
    public static MinecraftServer server;

    public static ServerPlayer start() throws Exception {
        return start(SAMPLE_PACK, Path.of("target"));
    }

    public static ServerPlayer start(Path dataPack, Path runFolder) throws Exception {
        Launcher.boot(Path.of("target/classes"), Path.of("target/test-classes"));
        server = new MinecraftServer(dataPack, runFolder);
        return server.join("Dev");
    }

    public static ResourceLocation id(String path) {
        return new ResourceLocation(BadSkill.MODID, path);
    }

    public static PlayerSkillCapability skills(Player player) {
        return player.getCapability(PlayerSkillCapabilityProvider.CAPABILITY).resolve().orElseThrow();
    }

    public static OnlyCapability only(Player player) {
        return player.getCapability(OnlyCapabilityProvider.CAPABILITY).resolve().orElseThrow();
    }

    public static LocalPlayer client() {
        return Minecraft.m_91087_().f_91074_;
    }

    /** Gives the player the sample option0's nether star and has the console learn option0 for it. */
    public static void learnOption0(ServerPlayer player) {
        player.m_150109_().m_36054_(new ItemStack(Items.f_42686_));
        server.runCommand("badskill learn " + player.name + " badskill:option0");
    }

    public static void ticks(int count) {
        for (int i = 0; i < count; i++) server.tick();
    }
}
