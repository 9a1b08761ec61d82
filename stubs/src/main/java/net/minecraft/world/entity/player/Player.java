// Stand-in for the game (Minecraft 1.20.1, Forge 47), not the game.
package net.minecraft.world.entity.player;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.scores.Scoreboard;

public abstract class Player extends LivingEntity {
    public final String name;
    public int f_36079_;
    private final Inventory inventory = new Inventory(this);

    protected Player(Level level, String name) {
        super(EntityType.f_20532_, level);
        this.name = name;
    }

    public Inventory m_150109_() {
        return inventory;
    }

    public String m_6302_() {
        return name;
    }

    public Scoreboard m_36329_() {
        return m_9236_().scoreboard;
    }

    public void m_6756_(int levels) {
        // Unlike the game, resets no progress or total experience on going below 0.
        f_36079_ = Math.max(0, f_36079_ + levels);
    }
}
