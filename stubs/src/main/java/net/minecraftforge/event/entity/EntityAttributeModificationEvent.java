// Stand-in for the game (Minecraft 1.20.1, Forge 47), not the game.
package net.minecraftforge.event.entity;

import java.util.List;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.event.IModBusEvent;

public class EntityAttributeModificationEvent extends Event implements IModBusEvent {
    public void add(EntityType<? extends LivingEntity> type, Attribute attribute) {
        type.attributes.put(attribute, attribute.m_22082_());
    }

    public List<EntityType<? extends LivingEntity>> getTypes() {
        // Lists one type; the game lists every type with attributes.
        return List.of(EntityType.f_20532_);
    }
}
