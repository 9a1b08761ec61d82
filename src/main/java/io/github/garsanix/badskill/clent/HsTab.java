package io.github.garsanix.badskill.clent;

import java.util.function.IntConsumer;

import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.Nullable;

/**
 * One tab of a HorScrollTabLayout: its page index, its size, its icon and what it runs with its page when clicked.
 */
public class HsTab {
    public final int index;
    public final int width;
    public final int height;
    private final IntConsumer action;
    @Nullable
    public final ResourceLocation icon;

    public HsTab(int index, int width, int height, IntConsumer action, @Nullable ResourceLocation icon) {
        this.index = index;
        this.width = width;
        this.height = height;
        this.action = action;
        this.icon = icon;
    }

    public void run() {
        action.accept(index);
    }
}
