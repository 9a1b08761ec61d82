/*
 * A scrollable, zoomable panel that draws one skill page. It draws the page background, the
 * decorative images, lines from each node to its parents, and node icons tinted by the player's
 * learning state. relativeX, relativeY and scale come from AbstractScrollPanel. Every element is
 * scaled first, then placed at its page position minus the scroll offset plus the panel origin. A
 * click stores the hit node's id in selectedID, which SkillScreen reads for its title, description
 * and button. Hovering over a node shows that node's state tip.
 */
package io.github.garsanix.badskill.clent.impl;

import com.mojang.blaze3d.platform.GlStateManager;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import io.github.garsanix.badskill.PlayerSkillCapability;
import io.github.garsanix.badskill.PlayerSkillCapabilityProvider;
import io.github.garsanix.badskill.SkillOption;
import io.github.garsanix.badskill.SkillOptionManager;
import io.github.garsanix.badskill.SkillPage;
import io.github.garsanix.badskill.SkillPageManager;
import io.github.garsanix.badskill.clent.AbstractScrollPanel;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class SkillPagePanel extends AbstractScrollPanel {
    /**
     * Replaced by reload and setCurrentPage. Rendering, clicking and tooltips all read its
     * locations map, which is keyed by skill id.
     */
    protected SkillPage currentPage;
    @Nullable
    public ResourceLocation selectedID = null;
    /**
     * Fetched once at construction. orElseThrow makes the constructor fail if the capability is
     * absent.
     */
    protected final PlayerSkillCapability capability;

    protected static final ResourceLocation CONNECTION =
            new ResourceLocation("badskill", "textures/gui/connection.png");
    public static final ResourceLocation NULL_ICON =
            new ResourceLocation("badskill", "textures/gui/unknown_icon.png");

    public static final ResourceLocation NULL_SKILL_LEARNED =
            new ResourceLocation("badskill", "textures/gui/unknown_learned_icon.png");

    public SkillPagePanel(int pX, int pY, int pWidth, int pHeight, double scaleMin, double scaleMax) {
        super(pX, pY, pWidth, pHeight, scaleMin, scaleMax);
        currentPage = SkillPageManager.INSTANCE.safeGet(0);
        capability = Minecraft.m_91087_().f_91074_.getCapability(PlayerSkillCapabilityProvider.CAPABILITY).resolve().orElseThrow();
        scrollToCenter();
    }

    public void reload(int id) {
        // Resets scroll to 0,0 and zoom to 1 before centring, so every page opens in the same
        // view.
        this.currentPage = SkillPageManager.INSTANCE.safeGet(id);
        this.relativeX = 0f;
        this.relativeY = 0f;
        this.scale = 1;
        this.scrollToCenter();
    }

    @Override
    protected void renderToolTip(GuiGraphics guiGraphics, int mouseX, int mouseY) {
        if (currentPage.locations == null) return;
        currentPage.locations.forEach((id, location) -> {
            // Every hovered node draws its own tooltip, so overlapping nodes would each show one.
            if (isHitChild(location, mouseX, mouseY)) {
                assert Minecraft.m_91087_().f_91080_ != null;
                SkillOption option = SkillOptionManager.INSTANCE.OPTIONS.get(id);
                PlayerSkillCapability.State state = capability.checkState(location, option);
                List<Component> components = new ArrayList<>();
                components.add(state.getTip());
                guiGraphics.m_280245_(Minecraft.m_91087_().f_91062_, components.stream().map(Component::m_7532_).collect(Collectors.toList()), mouseX, mouseY);
            }
        });
    }

    protected boolean isHitChild(SkillPage.Location location, double mouseX, double mouseY) {
        // Node edges go through getHitX and getHitY before being compared with the mouse, which
        // puts them in mouse coordinates. The comparisons are strict, so a point exactly on an
        // edge misses.
        return mouseX > getHitX(location.x) && mouseX < getHitX(location.x + location.width) && mouseY > getHitY(location.y) && mouseY < getHitY(location.y + location.height);
    }

    @Override
    protected void renderBg(GuiGraphics guiGraphics, Minecraft minecraft, int mouseX, int mouseY) {
        // Stretched over the whole panel, ignoring scroll and zoom.
        if (currentPage.background != null)
            guiGraphics.m_280163_(currentPage.background, m_252754_(), m_252907_(), 0, 0, m_5711_(), m_93694_(), m_5711_(), m_93694_());
    }

    @Override
    protected void onPanelClick(double mouseX, double mouseY, int button) {
        if (currentPage.locations == null) return;
        // The first hit in map iteration order wins. A click on empty space leaves selectedID
        // unchanged.
        for (var entry : currentPage.locations.entrySet()) {
            ResourceLocation resourceLocation = entry.getKey();
            SkillPage.Location location = entry.getValue();
            if (isHitChild(location, mouseX, mouseY)) {
                this.selectedID = resourceLocation;
                return;
            }
        }
    }

    public void m_88315_(@NotNull GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        // Blending is enabled and the depth test disabled for the whole draw. Both are put back at
        // the end of this method.
        RenderSystem.enableBlend();
        RenderSystem.blendFunc(GlStateManager.SourceFactor.SRC_ALPHA, GlStateManager.DestFactor.ONE_MINUS_SRC_ALPHA);
        RenderSystem.disableDepthTest();
        this.renderBg(guiGraphics, Minecraft.m_91087_(), mouseX, mouseY);
        // Limits drawing to the panel's rectangle so scrolled content outside it is cut off. The
        // matching call before the tooltip ends this limit.
        guiGraphics.m_280588_(m_252754_(), m_252907_(), this.m_252754_() + this.f_93618_, this.m_252907_() + this.f_93619_);
        if (currentPage.imageLocations != null)
            currentPage.imageLocations.forEach(imageLocation -> {
                guiGraphics.m_280168_().m_85836_();
                // Scale is applied before translate, so the offset is in page units. Example:
                // scale 2, relativeX 10, image x 30 and panel x 5 place the image at 2 × (30 − 10
                // + 5) = 50.
                guiGraphics.m_280168_().m_85841_(scale, scale, scale);
                guiGraphics.m_280168_().m_252880_((-relativeX + imageLocation.x + m_252754_()), (-relativeY + imageLocation.y + m_252907_()), 1.0F);
                guiGraphics.m_280163_(imageLocation.location, 0, 0, 0, 0, imageLocation.width, imageLocation.height, imageLocation.width, imageLocation.height);
                guiGraphics.m_280168_().m_85849_();
            });
        // Connections are drawn before the icons, so the icons cover the line ends at each node
        // centre.
        if (currentPage.locations != null)
            currentPage.locations.forEach((resourceLocation, location) -> {
                // Every parent id must also be a key of locations, because parentLocation is used
                // without a null check.
                for (var parent : location.parents) {
                    SkillPage.Location parentLocation = currentPage.locations.get(parent);
                    // Each line runs from a node's centre to its parent's centre. Only lines of
                    // the selected node get a moving texture offset.
                    renderConnection(guiGraphics, location.x + location.width / 2f, location.y + location.height / 2f, parentLocation.x + parentLocation.width / 2f, parentLocation.y + parentLocation.height / 2f, selectedID != null && selectedID.equals(resourceLocation), partialTick);
                }
            });

        if (currentPage.locations != null)
            currentPage.locations.forEach((id, location) -> {
                guiGraphics.m_280168_().m_85836_();
                guiGraphics.m_280168_().m_85841_(scale, scale, scale);
                guiGraphics.m_280168_().m_252880_((-relativeX + location.x + m_252754_()), (-relativeY + location.y + m_252907_()), 1.0F);
                PlayerSkillCapability.State state = capability.checkState(location, SkillOptionManager.INSTANCE.OPTIONS.get(id));
                // Nodes that are neither learnable nor learned get a grey tint. The colour is
                // reset to white after each icon so the tint does not carry over to later draws.
                if (state != PlayerSkillCapability.State.LEARNABLE && state != PlayerSkillCapability.State.LEARNED)
                    RenderSystem.setShaderColor(0.545098039f, 0.545098039f, 0.513725490f, 1f);
                ResourceLocation icon = NULL_ICON;
                // Learned nodes use learnedIcon, or NULL_SKILL_LEARNED if it is missing. All other
                // nodes use icon, or NULL_ICON if it is missing.
                if (state == PlayerSkillCapability.State.LEARNED) {
                    icon = location.learnedIcon == null ? NULL_SKILL_LEARNED : location.learnedIcon;
                } else if (location.icon != null) icon = location.icon;
                guiGraphics.m_280163_(icon, 0, 0, 0, 0, location.width, location.height, location.width, location.height);
                RenderSystem.setShaderColor(1f, 1f, 1f, 1f);
                guiGraphics.m_280168_().m_85849_();
            });
        // The tooltip is drawn after the clip ends, so it is not cut off at the panel border.
        guiGraphics.m_280618_();
        this.renderToolTip(guiGraphics, mouseX, mouseY);
        RenderSystem.disableBlend();
        RenderSystem.enableDepthTest();
    }

    @Override
    protected void m_87963_(@NotNull GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
    }

    /**
     * Animation counter shared by all connections. It advances once per connection drawn, not once
     * per frame, so its speed grows with the number of lines on the page.
     */
    int tick;

    private void renderConnection(GuiGraphics guiGraphics, float x, float y, float ox, float oy, boolean isSelected, float partialTick) {
        PoseStack poseStack = guiGraphics.m_280168_();
        poseStack.m_85836_();
        poseStack.m_85841_(scale, scale, scale);
        // The origin moves to the child node's centre and is rotated by the angle toward the
        // parent. The texture can then be drawn along the x axis from 0 to length.
        poseStack.m_252880_(-relativeX + x + m_252754_(), -relativeY + y + m_252907_(), 0);
        float angle = this.getAngleBetweenPoints(x, y, ox, oy);
        poseStack.m_252781_(Axis.f_252403_.m_252961_(angle));
        int length = (int) this.getDistanceBetweenPoints(x, y, ox, oy);
        // Wraps back to 1 after 45, matching the 45-unit texture width passed below, so the offset
        // cycles across the texture.
        if (tick > 45) tick = 1;
        // The strip is 6 units tall and starts at −3, so it is centred on the line. Unselected
        // lines use a texture offset of 0 and stay still.
        guiGraphics.m_280411_(CONNECTION, 0, -3, length, 6, Mth.m_14179_(partialTick, 0, isSelected ? tick : 0), 0, length, 6, 45, 6);
        tick++;
        poseStack.m_85849_();
    }

    protected float getDistanceBetweenPoints(float x1, float y1, float x2, float y2) {
        // Straight-line distance, for example 5 from (0,0) to (3,4).
        return Mth.m_14116_((x2 - x1) * (x2 - x1) + (y2 - y1) * (y2 - y1));
    }

    protected float getAngleBetweenPoints(float x1, float y1, float x2, float y2) {
        // atan2 of dy then dx, from the first point to the second. A parent directly to the right
        // gives 0.
        return (float) Mth.m_14136_(y2 - y1, x2 - x1);
    }

    public SkillPage getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(SkillPage currentPage) {
        // Unlike reload, this keeps the current scroll, zoom and selection.
        this.currentPage = currentPage;
    }
}
