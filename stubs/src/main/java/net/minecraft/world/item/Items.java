// Stand-in for the game (Minecraft 1.20.1, Forge 47), not the game.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.registries.ForgeRegistries;

public class Items {
    /**
     * A plain item here; the game's nether star has uncommon rarity and a glint.
     */
    public static final Item f_42686_ = register("nether_star", new Item(new Item.Properties()));

    static {
        register("stone_button", new BlockItem(Blocks.f_50124_, new Item.Properties()));
        register("bedrock", new BlockItem(Blocks.f_50752_, new Item.Properties()));
    }

    private static Item register(String id, Item item) {
        ForgeRegistries.ITEMS.register(new ResourceLocation(id), item);
        return item;
    }
}
