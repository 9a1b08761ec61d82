/*
 * Shows the player's attribute values as a sorted list of text lines over a centred background
 * image. Building the screen sends a query packet to the server through sync. getTexts reads the
 * static SYNC_MAP on every frame, so whatever the map holds at draw time is what appears. Init
 * sizes a 146 by 180 image at scale 1.2 and centres it. px and py map image offsets to screen
 * coordinates for the background and the text view.
 */
package io.github.garsanix.badskill.clent.impl;

import io.github.garsanix.badskill.network.NetWorking;
import io.github.garsanix.badskill.network.QueryAttributePackage;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.Attribute;

import org.jetbrains.annotations.NotNull;

public class AttributeScreen extends Screen {

    protected VecScTextView textView;

    /**
     * Sends a QueryAttributePackage to the server. The constructor calls this, so each new screen
     * asks again.
     */
    public static void sync() {
        NetWorking.simpleChannel.sendToServer(new QueryAttributePackage());
    }

    /**
     * Static and shared by every instance. It is read on every frame and never written in this
     * class.
     */
    public static final Map<Attribute, Double> SYNC_MAP = new HashMap<>();
    public static final ResourceLocation BACKGROUND =
            new ResourceLocation("badskill", "textures/gui/attribute_background.png");

    public AttributeScreen() {
        super(Component.m_237113_("attributes"));
        sync();
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        int width = Minecraft.m_91087_().m_91268_().m_85445_();
        int height = Minecraft.m_91087_().m_91268_().m_85446_();
        // At scale 1.2 the 146 by 180 image becomes 175 by 216 pixels after truncation.
        imageWidth = (int) (146 * getScale());
        imageHeight = (int) (180 * getScale());
        x = (width - imageWidth) / 2;
        y = (height - imageHeight) / 2;
        assert f_96541_ != null;
        // The text area starts 17,20 units into the image and is 113 by 135 units, which is 135 by
        // 162 pixels at scale 1.2.
        this.m_142416_(textView = new VecScTextView(px(17), py(20), (int) (113 * getScale()), (int) (135 * getScale()), this::getTexts));
        textView.setTextScale(1f);
    }

    private List<? extends Component> getTexts() {
        List<MutableComponent> components = new ArrayList<>();
        // Sorted by the same string that is used as the translation key on the next line. This
        // keeps the order stable between frames, because HashMap iteration order is unspecified.
        SYNC_MAP.entrySet().stream().sorted(Comparator.comparing(o -> o.getKey().m_22087_()))
                .forEach(entry -> {
                    var name = Component.m_237115_(entry.getKey().m_22087_());
                    // Each value is formatted to one decimal place, for example 20.0 or 0.1.
                    components.add(Component.m_237110_("text.attribute.name", name, String.format("%.1f", entry.getValue())));
                });
        return components;
    }

    private double getScale() {
        return 1.2;
    }

    int x, y;
    int imageWidth, imageHeight;

    @Override
    public void m_88315_(@NotNull GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        // The background is drawn before super, so the widgets added in init land on top of it.
        this.m_280273_(guiGraphics);
        super.m_88315_(guiGraphics, mouseX, mouseY, partialTick);
    }

    @Override
    public void m_280273_(@NotNull GuiGraphics guiGraphics) {
        super.m_280273_(guiGraphics);
        guiGraphics.m_280163_(BACKGROUND, px(0), py(0), 0, 0, imageWidth, imageHeight, imageWidth, imageHeight);
    }

    private int px(int dx) {
        // Example: with x = 100, px(17) = 100 + 20.4, which truncates to 120.
        return (int) (x + dx * getScale());
    }

    private int py(int dy) {
        return (int) (y + dy * getScale());
    }
}
