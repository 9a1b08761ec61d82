/*
 * Draws one skill slot as a 16-pixel pane item placed at its location's coordinates. It reads the
 * player's skill capability once, at construction. On each render and tooltip it looks up the
 * skill option by id and asks the capability for the slot's state. That state chooses the icon's
 * tint and the tooltip text, and hit-testing reports whether the mouse is strictly inside the
 * slot.
 */
package io.github.garsanix.badskill.clent.impl;

import com.mojang.blaze3d.platform.GlStateManager;
import com.mojang.blaze3d.systems.RenderSystem;

import io.github.garsanix.badskill.PlayerSkillCapability;
import io.github.garsanix.badskill.PlayerSkillCapabilityProvider;
import io.github.garsanix.badskill.SkillOption;
import io.github.garsanix.badskill.SkillOptionManager;
import io.github.garsanix.badskill.SkillPage;
import io.github.garsanix.badskill.clent.PaneItem;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

@ToString
@EqualsAndHashCode(callSuper = true)
public class SkillLocationItem extends PaneItem {

    @Getter
    private final SkillPage.Location location;

    @Getter
    private final ResourceLocation id;

    public static final ResourceLocation NULL_ICON = new ResourceLocation("badskill", "textures/gui/unknown_icon.png");

    public static final ResourceLocation SKILL_OVERLAY = new ResourceLocation("badskill", "textures/gui/skill_overlay.png");

    protected final PlayerSkillCapability capability;

    public SkillLocationItem(SkillPage.Location location, ResourceLocation id) {
        super(location.x(), location.y(), 16, 16);
        this.location = location;
        this.id = id;
        // This throws if the capability cannot be resolved, so items can only be built while the
        // player has that capability.
        capability = Minecraft.m_91087_().f_91074_.getCapability(PlayerSkillCapabilityProvider.CAPABILITY).resolve().orElseThrow();
    }

    @Override
    protected void renderTooltip(GuiGraphics guiGraphics, int trulyX, int trulyY, int mouseX, int mouseY) {
        assert Minecraft.m_91087_().f_91080_ != null;
        // Unlike renderItem, this passes the option to checkState without checking it for null.
        SkillOption option = SkillOptionManager.INSTANCE.OPTIONS.get(id);
        PlayerSkillCapability.State state = capability.checkState(location, option);
        List<Component> components = new ArrayList<>();
        components.add(state.getTip());
        // Each component becomes one tooltip line drawn at the mouse position; only the state's
        // tip is added.
        guiGraphics.m_280245_(Minecraft.m_91087_().f_91062_, components.stream().map(Component::m_7532_).collect(Collectors.toList()), mouseX, mouseY);
    }

    @Override
    public void renderBackground(GuiGraphics guiGraphics, int trulyX, int trulyY, int mouseX, int mouseY) {

    }

    @Override
    public void renderItem(GuiGraphics guiGraphics, int trulyX, int trulyY, int mouseX, int mouseY) {
        // Blending by source alpha lets the transparent pixels of the overlay and the icon show
        // what lies beneath them.
        RenderSystem.enableBlend();
        RenderSystem.blendFunc(GlStateManager.SourceFactor.SRC_ALPHA, GlStateManager.DestFactor.ONE_MINUS_SRC_ALPHA);
        // The overlay is 2 pixels larger than the item and shifted up and left by 1 so that it
        // frames the icon: for a 16-pixel item at (100, 50) it is an 18-pixel square starting at
        // (99, 49).
        guiGraphics.m_280163_(SKILL_OVERLAY, trulyX - 1, trulyY - 1, 0, 0, width + 2, height + 2, width + 2, height + 2);
        ResourceLocation icon = NULL_ICON;
        if (location.icon() != null) {
            icon = location.icon();
        }
        SkillOption option = SkillOptionManager.INSTANCE.OPTIONS.get(id);
        // If there is no option for the id, no tint is set, and the icon keeps the current shader
        // colour.
        if (option != null) {
            switch (capability.checkState(location, option)) {
                case DISABLE:
                    RenderSystem.setShaderColor(0.43921568627450980392f, 0.50196078431372549019f, 0.56470588235294117647f, 1f);
                    break;
                case LEARNABLE:
                    RenderSystem.setShaderColor(1, 1, 1, 1);
                    break;
                case LEARNED:
                    RenderSystem.setShaderColor(0.49803921568627450980f, 1, 0, 1);
                    break;
                case PARENT_ALL:
                    RenderSystem.setShaderColor(1f, 0.50196078431372549019f, 0f, 1f);
                    break;
                default:
                    RenderSystem.setShaderColor(0.50196078431372549019f, 0.54117647058823529412f, 0.52941176470588235294f, 1f);
                    break;
            }
        }
        guiGraphics.m_280163_(icon, trulyX, trulyY, 0, 0, width, height, width, height);
        // Resetting the colour to white and turning blending off keeps the tint and blend state
        // from carrying over into later draws.
        RenderSystem.setShaderColor(1, 1, 1, 1);
        RenderSystem.disableBlend();
    }

    @Override
    public boolean onClick(int trulyX, int trulyY, double mouseX, double mouseY) {

        // Edges are excluded: with trulyX 100 and width 16, only a mouseX strictly between 100 and
        // 116 counts, so 100 and 116 both miss.
        return (mouseX > trulyX & mouseX < trulyX + width) & (mouseY > trulyY & mouseY < trulyY + height);
    }
}
