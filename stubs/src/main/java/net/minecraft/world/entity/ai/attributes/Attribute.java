// Stand-in for the game (Minecraft 1.20.1, Forge 47), not the game.
package net.minecraft.world.entity.ai.attributes;

public class Attribute {
    private final String descriptionId;
    private final double defaultValue;

    protected Attribute(String descriptionId, double defaultValue) {
        this.descriptionId = descriptionId;
        this.defaultValue = defaultValue;
    }

    public double m_22082_() {
        return defaultValue;
    }

    public double m_6740_(double value) {
        return value;
    }

    /** The stand-in sends no attributes to clients, so it keeps nothing of this. */
    public Attribute m_22084_(boolean syncable) {
        return this;
    }

    public String m_22087_() {
        return descriptionId;
    }
}
