/*
 * Tests what booting the mod registers: the blocks and their items, the block entity type, the
 * command argument type, the four player attributes and their defaults, the network channel, the
 * server config default, the consumers from common setup, the keepSkill game rule and the creative
 * tab. Each value is looked up through the game's registries by id and compared with the mod's own
 * registry handle, so a wrong id or a missed registration fails.
 */
package io.github.garsanix.badskill;

import static io.github.garsanix.badskill.Game.id;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import io.github.garsanix.badskill.api.CostumerConsumer;
import io.github.garsanix.badskill.api.CostumerConsumerManager;
import io.github.garsanix.badskill.api.OptionArgType;
import io.github.garsanix.badskill.api.impl.ScoreBoardConsumer;
import io.github.garsanix.badskill.network.NetWorking;

import java.util.List;

import net.minecraft.commands.synchronization.ArgumentTypeInfos;
import net.minecraft.core.registries.Registries;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;

import org.junit.jupiter.api.Test;

class LoadTest {
    @Test
    void bootRegistersBlocksItemsAttributesArgumentChannelConfigAndSetup() throws Exception {
        ServerPlayer player = Game.start();
        assertSame(BSRegistries.BLOCK_DISABLE.get(), ForgeRegistries.BLOCKS.getValue(id("disable")));
        assertSame(BSRegistries.BLOCK_OPTION_BUTTON.get(), ForgeRegistries.BLOCKS.getValue(id("option_button")));
        assertSame(BSRegistries.BLOCK_OPTION_PRESSURE_PLATE.get(), ForgeRegistries.BLOCKS.getValue(id("option_pressure_plate")));
        // The disable item is checked as the block's own item through m_5456_ rather than by id.
        assertSame(BSRegistries.ITEM_DISABLE.get(), BSRegistries.BLOCK_DISABLE.get().m_5456_());
        assertSame(BSRegistries.ITEM_OPTION_BUTTON.get(), ForgeRegistries.ITEMS.getValue(id("option_button")));
        assertSame(BSRegistries.ITEM_OPTION_PRESSURE_PLATE.get(), ForgeRegistries.ITEMS.getValue(id("option_pressure_plate")));
        assertSame(BSRegistries.BLOCKENTITY_DISABLE.get(), ForgeRegistries.BLOCK_ENTITY_TYPES.getValue(id("disable")));
        // The argument type must be known both by its class and by its id.
        assertSame(BSRegistries.ARG_TYPE_OPTION.get(), ArgumentTypeInfos.BY_CLASS.get(OptionArgType.class));
        assertSame(BSRegistries.ARG_TYPE_OPTION.get(), ForgeRegistries.COMMAND_ARGUMENT_TYPES.getValue(id("option_type")));
        // The players carry the four attributes at their defaults.
        assertEquals(5, player.m_21133_(ForgeRegistries.ATTRIBUTES.getValue(id("player.crit"))));
        assertEquals(50, player.m_21133_(ForgeRegistries.ATTRIBUTES.getValue(id("player.crit_effect"))));
        assertEquals(0, player.m_21133_(ForgeRegistries.ATTRIBUTES.getValue(id("player.health_steal"))));
        assertEquals(0, player.m_21133_(ForgeRegistries.ATTRIBUTES.getValue(id("player.recover_effect"))));
        assertNotNull(NetWorking.simpleChannel);
        // With no config file the button list defaults to empty; BlocksTest writes one to set it.
        assertEquals(List.of(), BSConfig.BUTTON_REQUIRES.get());
        // Common setup registered the three consumers and the game rule.
        assertSame(CostumerConsumer.EMPTY, CostumerConsumerManager.get(id("empty"), player));
        assertSame(ScoreBoardConsumer.INSTANCE, CostumerConsumerManager.get(id("score"), player));
        // The "only" id resolves to the player's own OnlyCapability, so that consumer differs per
        // player, unlike the shared EMPTY and ScoreBoardConsumer.INSTANCE.
        assertSame(Game.only(player), CostumerConsumerManager.get(id("only"), player));
        // The command succeeds only because setup registered the keepSkill rule.
        assertEquals("result 1", Game.server.runCommand("gamerule keepSkill true"));
    }

    @Test
    void creativeTabListsTheThreeItems() throws Exception {
        Game.start();
        // The tab is looked up by id in the Forge registry of creative tabs.
        CreativeModeTab tab = ForgeRegistry.<CreativeModeTab>get(Registries.f_279569_.location).getValue(id("badskill"));
        assertSame(BSRegistries.MOD_TAB.get(), tab);
        // Order matters: displayItems must list the disable item, then the button, then the plate.
        assertEquals(List.of(BSRegistries.ITEM_DISABLE.get(), BSRegistries.ITEM_OPTION_BUTTON.get(), BSRegistries.ITEM_OPTION_PRESSURE_PLATE.get()),
                tab.displayItems.stream().map(ItemStack::m_41720_).toList());
    }
}
