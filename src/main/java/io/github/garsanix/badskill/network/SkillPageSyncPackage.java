/*
 * Sends every server page to a client in list order. Pages live in two places, the PAGES map by id
 * and the ordered page list, and handle rebuilds both from one received list so they agree and the
 * order matches the server's.
 */
package io.github.garsanix.badskill.network;

import io.github.garsanix.badskill.SkillPage;
import io.github.garsanix.badskill.SkillPageManager;

import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

/**
 * Every page, in list order; the client's pages are replaced by them.
 */
public class SkillPageSyncPackage {
    private final List<SkillPage> pages;

    private SkillPageSyncPackage(List<SkillPage> pages) {
        this.pages = pages;
    }

    public SkillPageSyncPackage(FriendlyByteBuf buf) {
        this(buf.m_236845_(SkillPage::fromNetwork));
    }

    public static SkillPageSyncPackage create() {
        return new SkillPageSyncPackage(List.copyOf(SkillPageManager.INSTANCE.getPageList()));
    }

    public void encode(FriendlyByteBuf buf) {
        buf.m_236828_(pages, (b, page) -> page.toNetwork(b));
    }

    public void handle(Supplier<NetworkEvent.Context> context) {
        context.get().enqueueWork(() -> {
            // Both containers are cleared and refilled in one pass; clearing only one would leave
            // stale entries. If two pages share an id, the map keeps the later one while the list
            // keeps both.
            SkillPageManager.INSTANCE.PAGES.clear();
            SkillPageManager.INSTANCE.getPageList().clear();
            pages.forEach(page -> {
                SkillPageManager.INSTANCE.PAGES.put(page.id, page);
                SkillPageManager.INSTANCE.getPageList().add(page);
            });
        });
        context.get().setPacketHandled(true);
    }
}
