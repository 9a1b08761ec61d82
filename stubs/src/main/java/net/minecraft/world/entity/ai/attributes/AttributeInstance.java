// Stand-in for the game (Minecraft 1.20.1, Forge 47), not the game.
package net.minecraft.world.entity.ai.attributes;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class AttributeInstance {
    private final Attribute attribute;
    /**
     * Fixed once built, unlike the game, where setBaseValue can change an instance's base.
     */
    private final double baseValue;
    private final Map<UUID, AttributeModifier> modifiers = new LinkedHashMap<>();

    public AttributeInstance(Attribute attribute, double baseValue) {
        this.attribute = attribute;
        this.baseValue = baseValue;
    }

    public void m_22118_(AttributeModifier modifier) {
        if (modifiers.putIfAbsent(modifier.m_22209_(), modifier) != null)
            throw new IllegalArgumentException("Modifier is already applied on this attribute!");
    }

    public void m_22120_(UUID id) {
        modifiers.remove(id);
    }

    /** (base + additions) x (1 + sum of multiply_base) x product of (1 + multiply_total), kept in the attribute's range. */
    public double m_22135_() {
        double added = baseValue, multiplyBase = 1, multiplyTotal = 1;
        for (AttributeModifier modifier : modifiers.values()) {
            switch (modifier.m_22217_()) {
                case ADDITION -> added += modifier.m_22218_();
                case MULTIPLY_BASE -> multiplyBase += modifier.m_22218_();
                case MULTIPLY_TOTAL -> multiplyTotal *= 1 + modifier.m_22218_();
            }
        }
        return attribute.m_6740_(added * multiplyBase * multiplyTotal);
    }
}
