// Stand-in for the game (Minecraft 1.20.1, Forge 47), not the game.
package standin;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.language.I18n;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.DataGenerator;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Items;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.data.event.GatherDataEvent;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.event.entity.EntityAttributeModificationEvent;
import net.minecraftforge.fml.ModContainer;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.registries.ForgeRegistry;
import net.minecraftforge.registries.RegisterEvent;

/** The game's part of a run: boots mods as FML does, starts a server, lets a player join, runs console commands. */
public final class Launcher {
    private static final List<KeyMapping> KEY_MAPPINGS = new ArrayList<>();
    private static boolean booted;

    private Launcher() {
    }

    /**
     * Loads the mods found in these jars or class folders as FML does: subscribers are registered, each mod is
     * constructed, the registries are filled in the game's order, then setup runs. Only the first call boots.
     */
    public static synchronized void boot(Path... modPaths) throws Exception {
        if (booted) return;
        booted = true;
        if (Attributes.f_22276_ == null || Items.f_42686_ == null) throw new IllegalStateException("the game's content did not load");
        URL[] urls = new URL[modPaths.length];
        for (int i = 0; i < modPaths.length; i++) urls[i] = modPaths[i].toUri().toURL();
        ClassLoader loader = new URLClassLoader(urls, Launcher.class.getClassLoader());
        I18n.load(loader, "minecraft");
        Map<ModContainer, Class<?>> mods = new LinkedHashMap<>();
        for (Path modPath : modPaths) {
            List<Class<?>> classes = scan(modPath, loader);
            for (Class<?> type : classes) {
                Mod mod = type.getAnnotation(Mod.class);
                if (mod == null) continue;
                ModContainer container = new ModContainer(mod.value());
                ModLoader.get().mods.add(container);
                mods.put(container, type);
                I18n.load(loader, mod.value());
                for (Class<?> subscriber : classes) {
                    Mod.EventBusSubscriber annotation = subscriber.getAnnotation(Mod.EventBusSubscriber.class);
                    if (annotation == null || !(annotation.modid().isEmpty() || annotation.modid().equals(mod.value()))) continue;
                    (annotation.bus() == Mod.EventBusSubscriber.Bus.MOD ? container.getEventBus() : MinecraftForge.EVENT_BUS).register(subscriber);
                }
            }
        }
        for (Map.Entry<ModContainer, Class<?>> mod : mods.entrySet()) {
            ModLoadingContext.get().activeContainer = mod.getKey();
            mod.getValue().getDeclaredConstructor().newInstance();
        }
        for (String registry : List.of("attribute", "block", "block_entity_type", "item", "creative_mode_tab", "command_argument_type"))
            ModLoader.get().postEvent(new RegisterEvent(new ResourceLocation(registry)));
        ModLoader.get().postEvent(new FMLCommonSetupEvent());
        ModLoader.get().postEvent(new EntityAttributeModificationEvent());
        for (CreativeModeTab tab : ForgeRegistry.<CreativeModeTab>get(Registries.f_279569_.location).getValues())
            ModLoader.get().postEvent(new BuildCreativeModeTabContentsEvent(tab));
        RegisterKeyMappingsEvent keys = new RegisterKeyMappingsEvent();
        ModLoader.get().postEvent(keys);
        KEY_MAPPINGS.addAll(keys.keyMappings);
    }

    /** Every class of a jar or class folder, loaded but not initialised. */
    private static List<Class<?>> scan(Path modPath, ClassLoader loader) throws Exception {
        List<Class<?>> classes = new ArrayList<>();
        Path root = Files.isDirectory(modPath) ? modPath : java.nio.file.FileSystems.newFileSystem(modPath).getPath("/");
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : files.filter(f -> f.toString().endsWith(".class")).toList()) {
                String name = root.relativize(file).toString().replace('\\', '/');
                if (name.endsWith("module-info.class")) continue;
                classes.add(Class.forName(name.substring(0, name.length() - 6).replace('/', '.'), false, loader));
            }
        }
        return classes;
    }

    /** Data generation, as the game's data run does: each mod's providers write into the output folder. */
    public static void generateData(Path output) {
        DataGenerator generator = new DataGenerator(output);
        ModLoader.get().postEvent(new GatherDataEvent(generator, true));
        generator.run();
    }

    /** The player presses the key bound under this name; the game acts on it at the next tick. */
    public static void pressKey(String name) {
        KEY_MAPPINGS.stream().filter(key -> key.name.equals(name)).findFirst()
                .orElseThrow(() -> new IllegalArgumentException("No key mapping " + name)).press();
    }

    /**
     * {@code <mod> <data pack>}: boots the mod, starts the server on the data pack, lets player Dev join with the client,
     * then runs each line of standard input as a console command, one game tick after each.
     * {@code --data <mod> <output>}: runs data generation into the output folder.
     */
    public static void main(String[] args) throws Exception {
        System.setProperty("org.slf4j.simpleLogger.defaultLogLevel", "debug");
        System.setProperty("org.slf4j.simpleLogger.log.io.netty", "info");
        if (args.length == 3 && args[0].equals("--data")) {
            boot(Path.of(args[1]));
            generateData(Path.of(args[2]));
            return;
        }
        if (args.length != 2) {
            System.err.println("usage: <mod jar or classes folder> <data-pack folder> | --data <mod jar or classes folder> <output folder>");
            System.exit(2);
        }
        boot(Path.of(args[0]));
        MinecraftServer server = new MinecraftServer(Path.of(args[1]), Path.of(""));
        System.out.println(server.join("Dev").name + " joined the game; type commands, an empty line waits a tick");
        printPlayers(server);
        BufferedReader input = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = input.readLine()) != null; ) {
            String command = line.strip().startsWith("/") ? line.strip().substring(1) : line.strip();
            if (!command.isEmpty()) System.out.println(server.runCommand(command));
            server.tick();
            printPlayers(server);
        }
    }

    /** What each player carries, as a save would hold it, on the server and on the client. */
    private static void printPlayers(MinecraftServer server) {
        for (ServerPlayer player : server.m_6846_().m_11314_()) {
            System.out.println(player.name + " on the server: " + player.serializeCaps());
            if (player.client != null && player.client == Minecraft.m_91087_().f_91074_)
                System.out.println(player.name + " on the client: " + player.client.serializeCaps());
        }
    }
}
