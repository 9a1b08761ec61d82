/*
 * The skill-tree screen. It has a page panel, a tab strip with one tab per page, and a title view,
 * description view and learn button on the right. The three right-hand widgets take suppliers that
 * read panel.selectedID, so their text is recomputed on every frame instead of being pushed on
 * click. Init lays everything out inside a 248 by 166 image scaled by 1.4 (347 by 232 pixels) and
 * centred on the window. px and py convert image offsets to screen positions.
 */
package io.github.garsanix.badskill.clent.impl;

import io.github.garsanix.badskill.PlayerSkillCapability;
import io.github.garsanix.badskill.PlayerSkillCapabilityProvider;
import io.github.garsanix.badskill.SkillOption;
import io.github.garsanix.badskill.SkillOptionManager;
import io.github.garsanix.badskill.SkillPageManager;
import io.github.garsanix.badskill.clent.HorScrollTabLayout;
import io.github.garsanix.badskill.clent.HsTab;
import io.github.garsanix.badskill.clent.TextView;

import java.util.List;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.resources.language.I18n;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class SkillScreen extends Screen {
    protected static Component UNSELECTED_TITLE = Component.m_237115_("tips.panel.unselected.title");
    protected static Component UNSELECTED_DESC = Component.m_237115_("tips.panel.unselected.desc");
    protected static Component BUTTON_LEARN = Component.m_237115_("panel.button.learn");
    protected static Component BUTTON_LEARNED = Component.m_237115_("panel.button.learned");
    protected static Component BUTTON_CANT_LEARN = Component.m_237115_("panel.button.cant_learn");


    public static final ResourceLocation BACKGROUND_LOCATION = new ResourceLocation("badskill", "textures/gui/panel_background.png");
    /**
     * Built in init. The tab callbacks and suppliers refer to this field, so they use whichever
     * panel the latest init created.
     */
    SkillPagePanel panel;
    int x, y;
    int imageWidth, imageHeight;
    TextView titleView;
    VecScTextView descPanel;

    public SkillScreen() {
        super(Component.m_237113_("skill screen"));
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        assert f_96541_ != null;
        int width = Minecraft.m_91087_().m_91268_().m_85445_();
        int height = Minecraft.m_91087_().m_91268_().m_85446_();
        imageWidth = (int) (248 * getScale());
        imageHeight = (int) (166 * getScale());
        x = (width - imageWidth) / 2;
        y = (height - imageHeight) / 2;
        // Zoom limits are passed to the panel as scaleMin 0.3 and scaleMax 2.7.
        this.panel = new SkillPagePanel(px(5), py(29), (int) (181 * getScale()), (int) (132 * getScale()), 0.3, 2.7);
        HorScrollTabLayout layout =
                new HorScrollTabLayout(px(9), py(7), (int) (228 * getScale()), (int) (13 * getScale()), Component.m_237113_("title"));
        for (int i = 0; i < SkillPageManager.INSTANCE.getPageList().size(); i++) {
            // Each tab reloads its own page index.
            layout.addTab(new HsTab(i, (int) (10 * getScale()), (int) (10 * getScale()), page -> panel.reload(page),
                    SkillPageManager.INSTANCE.safeGet(i).icon));
        }
        m_142416_(layout);
        m_142416_(this.titleView = new TextView(px(198), py(40), (int) (36 * getScale()),
                (int) (29 * getScale()), () -> {
            // If a translation exists for a key built from the id's two string parts, that
            // translation is used. Otherwise a default title is shown with the id's second part
            // inserted.
            ResourceLocation id = panel.selectedID;
            if (id != null) {
                String key = "tips.panel." + id.m_135827_() + "." + id.m_135815_() + ".title";
                if (I18n.m_118936_(key)) return List.of(Component.m_237115_(key));
                return List.of(Component.m_237110_("tips.panel.default.title", id.m_135815_()));
            }
            return List.of(UNSELECTED_TITLE);
        }));
        // The title is scaled to 0.8 and the description to 0.7, so each wraps at its width
        // divided by its scale.
        titleView.setTextScale(0.8f);
        m_142416_(this.descPanel = new VecScTextView(px(198), py(74), (int) (35 * getScale()),
                (int) (67 * getScale()), () -> {
            ResourceLocation id = panel.selectedID;
            if (id != null) {
                SkillOption option = SkillOptionManager.INSTANCE.OPTIONS.get(id);
                // Falls back to UNSELECTED_DESC when nothing is selected or the id has no option.
                if (option != null) return option.getTooltips(Minecraft.m_91087_().f_91074_);
            }
            return List.of(UNSELECTED_DESC);
        }));
        descPanel.setTextScale(0.7f);
        m_142416_(new LearnButton(px(197), py(142), (int) (37 * getScale()), (int) (10 * getScale()), new Supplier<Component>() {
            @Override
            public Component get() {
                // A one-element array, because the lambda below cannot assign to a local variable.
                Component[] label = {BUTTON_CANT_LEARN};
                ResourceLocation id = panel.selectedID;
                if (id != null) {
                    SkillOption option = SkillOptionManager.INSTANCE.OPTIONS.get(id);
                    // Only a node on the current page has a state there; a selection from another
                    // page keeps "can't learn".
                    if (option != null && panel.currentPage.locations != null && panel.currentPage.locations.containsKey(id))
                        f_96541_.f_91074_.getCapability(PlayerSkillCapabilityProvider.CAPABILITY).ifPresent(capability -> {
                            PlayerSkillCapability.State state = capability.checkState(panel.currentPage.locations.get(id), option);
                            // Any state other than LEARNED or LEARNABLE leaves the can't-learn
                            // label in place.
                            if (state == PlayerSkillCapability.State.LEARNED) label[0] = BUTTON_LEARNED;
                            if (state == PlayerSkillCapability.State.LEARNABLE) label[0] = BUTTON_LEARN;
                        });
                    return label[0];
                }
                // With no selection, the button shows the unselected title text.
                return UNSELECTED_TITLE;
            }
        }, button -> {
            ResourceLocation id = panel.selectedID;
            if (id != null) {
                this.f_96541_.f_91074_.getCapability(PlayerSkillCapabilityProvider.CAPABILITY).ifPresent(capability -> {
                    // The second learn call, with false, runs only when the first call, with true,
                    // returns true. Both calls pass the id of the page currently shown.
                    if (capability.learn(panel.currentPage.id, id, true)) capability.learn(panel.currentPage.id, id, false);
                });
            }
        }));
        m_142416_(panel);
    }

    private int px(int dx) {
        // Example at scale 1.4: with x = 50, px(198) = 50 + 277.2, which truncates to 327.
        return (int) (x + dx * getScale());
    }

    private int py(int dy) {
        return (int) (y + dy * getScale());
    }

    private double getScale() {
        return 1.4;
    }
    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        // The background is drawn before super, so every added widget lands on top of it.
        this.m_280273_(guiGraphics);
        super.m_88315_(guiGraphics, mouseX, mouseY, partialTick);
    }

    @Override
    public void m_280273_(GuiGraphics guiGraphics) {
        // Fills the whole screen with the two given colours, then draws the background image at
        // the centred image origin.
        guiGraphics.m_280024_(0, 0, this.f_96543_, this.f_96544_, -1072689136, -804253680);
        guiGraphics.m_280163_(BACKGROUND_LOCATION, px(0), py(0), 0, 0, imageWidth, imageHeight, imageWidth, imageHeight);
    }
}
