/*
 * Declares two key mappings and registers them when the mod bus fires RegisterKeyMappingsEvent.
 * The same handler adds a client tick listener to the Forge game bus, which turns each press into
 * opening a new screen.
 */
package io.github.garsanix.badskill.clent;

import io.github.garsanix.badskill.BadSkill;
import io.github.garsanix.badskill.clent.impl.AttributeScreen;
import io.github.garsanix.badskill.clent.impl.SkillScreen;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.lwjgl.glfw.GLFW;

/**
 * The keys that open the skill screen (K) and the attribute screen (J).
 */
@Mod.EventBusSubscriber(modid = BadSkill.MODID, bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class BSKeyMappings {
    public static final KeyMapping SKILL_SCREEN = new KeyMapping("key.badskill.skill_screen", GLFW.GLFW_KEY_K, "key.categories.badskill");
    public static final KeyMapping ATTRIBUTE_SCREEN = new KeyMapping("key.badskill.attribute_screen", GLFW.GLFW_KEY_J, "key.categories.badskill");

    @SubscribeEvent
    public static void onRegisterKeyMappings(RegisterKeyMappingsEvent event) {
        event.register(SKILL_SCREEN);
        event.register(ATTRIBUTE_SCREEN);
        // The tick listener belongs on the game bus, not the mod bus this class subscribes to, so
        // it is added by hand here. It is added once, when key mappings are registered.
        MinecraftForge.EVENT_BUS.addListener(BSKeyMappings::onClientTick);
    }

    private static void onClientTick(TickEvent.ClientTickEvent event) {
        // Only the END phase acts, so each client tick handles presses once and not twice. Each
        // while loop repeats until m_90859_ returns false, so several presses queued in one tick
        // each open a fresh screen.
        if (event.phase != TickEvent.Phase.END) return;
        while (SKILL_SCREEN.m_90859_()) Minecraft.m_91087_().m_91152_(new SkillScreen());
        while (ATTRIBUTE_SCREEN.m_90859_()) Minecraft.m_91087_().m_91152_(new AttributeScreen());
    }
}
