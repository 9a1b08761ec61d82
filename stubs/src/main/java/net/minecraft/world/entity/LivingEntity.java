// Stand-in for the game (Minecraft 1.20.1, Forge 47), not the game.
package net.minecraft.world.entity;

import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingHealEvent;

public abstract class LivingEntity extends Entity {
    private final AttributeMap attributes;
    private float health;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        attributes = new AttributeMap(type.attributes);
        health = (float) m_21133_(Attributes.f_22276_);
    }

    public AttributeMap m_21204_() {
        return attributes;
    }

    public double m_21133_(Attribute attribute) {
        return attributes.m_22181_(attribute);
    }

    public float m_21223_() {
        return health;
    }

    public void m_21153_(float health) {
        this.health = Math.max(0, Math.min(health, (float) m_21133_(Attributes.f_22276_)));
    }

    public void m_5634_(float amount) {
        LivingHealEvent event = new LivingHealEvent(this, amount);
        // Unlike the game, an entity at zero health is still healed here, and a negative amount is
        // skipped rather than applied.
        if (MinecraftForge.EVENT_BUS.post(event) || event.getAmount() <= 0) return;
        m_21153_(health + event.getAmount());
    }
}
