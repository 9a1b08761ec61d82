/*
 * Tests the mod's four player attributes through game events: crit chance and crit effect on a
 * posted critical hit event, health steal on a posted hurt event, and recover effect on healing.
 * Each test boots a fresh server with Game.start and stacks additive modifiers on an attribute's
 * default.
 */
package io.github.garsanix.badskill;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.UUID;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.player.CriticalHitEvent;
import net.minecraftforge.eventbus.api.Event;

import org.junit.jupiter.api.Test;

class AttributesTest {
    private static void add(ServerPlayer player, Attribute attribute, double amount) {
        // A random UUID per call lets repeated adds stack instead of replacing each other.
        player.m_21204_().m_22146_(attribute).m_22118_(new AttributeModifier(UUID.randomUUID(), "test", amount, AttributeModifier.Operation.ADDITION));
    }

    private static CriticalHitEvent hit(ServerPlayer player) {
        // The event starts with damage modifier 1.5 and no vanilla crit, so any change afterwards
        // comes from handlers on the bus.
        CriticalHitEvent event = new CriticalHitEvent(player, player, 1.5f, false);
        MinecraftForge.EVENT_BUS.post(event);
        return event;
    }

    @Test
    void critChanceDecidesTheCritAndCritEffectSetsItsDamageModifier() throws Exception {
        ServerPlayer player = Game.start();
        // The default chance of 5 (see LoadTest) minus 10 gives -5, so no crit: result stays
        // DEFAULT and the modifier stays 1.5.
        add(player, BSRegistries.ATTRIBUTE_CRIT.get(), -10);
        assertEquals(Event.Result.DEFAULT, hit(player).getResult());
        assertEquals(1.5f, hit(player).getDamageModifier());
        // 5 - 10 + 105 = 100 makes the crit certain; crit effect 50 + 70 = 120, and 2.2 = 1 + 120
        // / 100 is expected, with a small delta for float rounding.
        add(player, BSRegistries.ATTRIBUTE_CRIT.get(), 105);
        add(player, BSRegistries.ATTRIBUTE_CRIT_EFFECT.get(), 70);
        assertEquals(Event.Result.ALLOW, hit(player).getResult());
        assertEquals(2.2f, hit(player).getDamageModifier(), 1e-6);
    }

    @Test
    void healthStealHealsTheLivingAttackerByValuePercentOfDamageUnlessCancelled() throws Exception {
        ServerPlayer attacker = Game.start();
        ServerPlayer victim = Game.server.join("Victim");
        attacker.m_21153_(10);
        // Without health steal the hit leaves the attacker at 10.
        MinecraftForge.EVENT_BUS.post(new LivingHurtEvent(victim, new DamageSource(attacker, null), 4));
        assertEquals(10, attacker.m_21223_());
        add(attacker, BSRegistries.ATTRIBUTE_HEALTH_STEAL.get(), 50);
        // The attacker is put in either position of the damage source across these posts and both
        // heal, 50 percent of 4 damage each time: 10 to 12, then 14.
        MinecraftForge.EVENT_BUS.post(new LivingHurtEvent(victim, new DamageSource(null, attacker), 4));
        assertEquals(12, attacker.m_21223_());
        MinecraftForge.EVENT_BUS.post(new LivingHurtEvent(victim, new DamageSource(attacker, null), 4));
        assertEquals(14, attacker.m_21223_());
        LivingHurtEvent cancelled = new LivingHurtEvent(victim, new DamageSource(attacker, attacker), 4);
        // A cancelled event heals nothing, so health stays 14.
        cancelled.setCanceled(true);
        MinecraftForge.EVENT_BUS.post(cancelled);
        assertEquals(14, attacker.m_21223_());
    }

    @Test
    void recoverEffectMakesHealsLarger() throws Exception {
        ServerPlayer player = Game.start();
        player.m_21153_(5);
        add(player, BSRegistries.ATTRIBUTE_RECOVER_EFFECT.get(), 20);
        player.m_5634_(5);
        // Healing 5 with recover effect 20 gives 5 × 1.2 = 6 on top of 5, hence 11.
        assertEquals(11, player.m_21223_());
    }
}
