// Stand-in for the game (Minecraft 1.20.1, Forge 47), not the game.
package net.minecraftforge.event;

import java.util.function.Supplier;

import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.event.IModBusEvent;

public class BuildCreativeModeTabContentsEvent extends Event implements IModBusEvent {
    private final CreativeModeTab tab;

    public BuildCreativeModeTabContentsEvent(CreativeModeTab tab) {
        this.tab = tab;
    }

    public CreativeModeTab getTab() {
        return tab;
    }

    /**
     * This fills the tab only, whereas Forge's default visibility also lists the item in search.
     */
    public void accept(Supplier<? extends ItemLike> item) {
        tab.displayItems.add(new ItemStack(item.get()));
    }
}
