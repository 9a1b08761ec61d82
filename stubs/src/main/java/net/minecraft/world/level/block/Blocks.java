// Stand-in for the game (Minecraft 1.20.1, Forge 47), not the game.
package net.minecraft.world.level.block;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.properties.BlockSetType;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Holds two blocks; the game's Blocks holds every vanilla block.
 */
public class Blocks {
    public static final Block f_50124_ = register("stone_button", new ButtonBlock(BlockBehaviour.Properties.m_284310_(), BlockSetType.f_271479_, 20, false));
    public static final Block f_50752_ = register("bedrock", new Block(BlockBehaviour.Properties.m_284310_()));

    private static Block register(String id, Block block) {
        ForgeRegistries.BLOCKS.register(new ResourceLocation(id), block);
        return block;
    }
}
