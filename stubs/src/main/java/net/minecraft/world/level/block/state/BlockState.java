// Stand-in for the game (Minecraft 1.20.1, Forge 47), not the game.
package net.minecraft.world.level.block.state;

import net.minecraft.world.level.block.Block;

public class BlockState {
    private final Block block;
    /** Stands for the POWERED and POWER properties of buttons and pressure plates: 0 is off. */
    public int power;

    public BlockState(Block block) {
        this.block = block;
    }

    public Block m_60734_() {
        return block;
    }
}
