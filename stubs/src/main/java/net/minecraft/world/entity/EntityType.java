// Stand-in for the game (Minecraft 1.20.1, Forge 47), not the game.
package net.minecraft.world.entity;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;

public class EntityType<T extends Entity> {
    public static final EntityType<Player> f_20532_ = new EntityType<>(Map.of(Attributes.f_22276_, 20.0, Attributes.f_22278_, 0.0, Attributes.f_22281_, 1.0, Attributes.f_22286_, 0.0));

    /** The attributes of this type with their base values; EntityAttributeModificationEvent adds to them. */
    public final Map<Attribute, Double> attributes;

    private EntityType(Map<Attribute, Double> attributes) {
        this.attributes = new LinkedHashMap<>(attributes);
    }
}
