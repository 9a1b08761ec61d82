// Stand-in for the game (Minecraft 1.20.1, Forge 47), not the game.
package net.minecraft.world.item;

import net.minecraft.world.level.block.Block;

public class BlockItem extends Item {
    private final Block block;

    public BlockItem(Block block, Properties properties) {
        super(properties);
        this.block = block;
        f_41373_.put(block, this);
    }

    @Override
    public String m_5524_() {
        return block.m_7705_();
    }
}
