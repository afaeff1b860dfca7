/*
 * Drives the mod's config screen as Forge's config screen entry opens it, on a client with an
 * integrated server and a chosen window height. Drawing the screen records the text it shows, and
 * widgets are found by their message text. The first test pages the General tab, switches tabs,
 * and edits fields. It checks that Save is active only while every draft on every tab is valid,
 * then saves and reads back the config values and the written toml file. The second test covers a
 * published server and an unloaded spec, where the screen shows the unavailable message.
 */
package com.mk2525.vsfluidlink.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mk2525.vsfluidlink.Host;
import com.mk2525.vsfluidlink.VsFluidLink;
import com.mk2525.vsfluidlink.VsFluidLinkConfig;

import java.nio.file.Files;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Checkbox;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.server.IntegratedServer;
import net.minecraft.network.chat.Component;
import net.minecraftforge.client.ConfigScreenHandler;
import net.minecraftforge.fml.ModList;

import org.junit.jupiter.api.Test;

class ServerConfigScreenTest {
    /**
     * Save and cancel must return to this exact screen, as the assertSame checks show.
     */
    static final Screen PARENT = new Screen(Component.m_237113_("parent")) {};
    final Minecraft minecraft = Minecraft.m_91087_();
    final IntegratedServer server = new IntegratedServer();

    /** Opens the screen the mod's config screen entry gives, at this height. */
    Screen open(int height) {
        minecraft.setSingleplayerServer(server);
        // The window height sets how many rows fit on a page, so the same tab can take one page or
        // two.
        minecraft.height = height;
        minecraft.m_91152_(ModList.get().getModContainerById(VsFluidLink.MOD_ID).orElseThrow()
                .getCustomExtension(ConfigScreenHandler.ConfigScreenFactory.class).orElseThrow().screenFunction().apply(minecraft, PARENT));
        return minecraft.f_91080_;
    }

    /**
     * Each call renders once and returns the strings drawn in that pass. Helpers call it before
     * reading Save's active flag, so the flag is read after a render.
     */
    static List<String> drawn(Screen screen) {
        GuiGraphics graphics = new GuiGraphics();
        screen.m_88315_(graphics, 0, 0, 0);
        return graphics.drawn;
    }

    /**
     * This returns the first widget whose message matches exactly, or null when there is none.
     */
    static AbstractWidget widget(Screen screen, String text) {
        return screen.m_6702_().stream().filter(widget -> widget.m_6035_().getString().equals(text)).findFirst().orElse(null);
    }

    static boolean saveable(Screen screen, String field, String value) {
        ((EditBox) widget(screen, field)).m_94144_(value);
        // The render comes between the edit and the read, so Save's active flag reflects the new
        // draft.
        drawn(screen);
        return widget(screen, "Save").f_93623_;
    }

    @Test
    void tabsPageByHeightSaveFollowsEveryDraftAndWritesTheConfig() throws Exception {
        Host host = new Host();
        // At a height of 150, only one row fits per page.
        assertEquals(1, ServerConfigScreen.rowsPerPage(150));
        // At 400 no page counter is drawn, so every General row fits on one page.
        assertTrue(drawn(open(400)).stream().noneMatch(text -> text.contains(" / ")));
        // At 250 the General tab splits into two pages, and the disconnection angle moves to page
        // 2.
        Screen screen = open(250);
        List<String> drawn = drawn(screen);
        assertTrue(drawn.containsAll(List.of("Max link distance", "Magnet max connection angle", "1 / 2")));
        assertFalse(drawn.contains("Magnet disconnection angle"));
        assertTrue(drawn.stream().noneMatch(text -> text.startsWith("vsfluidlink.")));
        // "<" is inactive on the first page and ">" on the last.
        assertFalse(widget(screen, "<").f_93623_);
        widget(screen, ">").m_5691_();
        assertTrue(drawn(screen).containsAll(List.of("Magnet disconnection angle", "Restrict links within a ship", "2 / 2")));
        assertFalse(widget(screen, ">").f_93623_);
        ((Checkbox) screen.m_6702_().stream().filter(Checkbox.class::isInstance).findFirst().orElseThrow()).m_5691_();
        assertEquals("Angle in degrees past which coupled magnet connectors part",
                widget(screen, "Magnet disconnection angle").tooltip().getString());

        // The Buffers tab must show the translated restart note next to its three fields.
        widget(screen, "Buffers").m_5691_();
        assertTrue(drawn(screen).containsAll(List.of("Fluid capacity (mB)", "Item slots", "Energy capacity (FE)",
                Component.m_237115_("vsfluidlink.configuration.restart").getString())));
        // A non-number and 0 are both refused for fluid capacity, while 2000 is accepted.
        assertFalse(saveable(screen, "Fluid capacity (mB)", "lots"));
        assertFalse(saveable(screen, "Fluid capacity (mB)", "0"));
        assertTrue(saveable(screen, "Fluid capacity (mB)", "2000"));
        widget(screen, "General").m_5691_();
        assertFalse(saveable(screen, "Max link distance", "NaN"));
        assertTrue(saveable(screen, "Max link distance", "20"));
        widget(screen, "Buffers").m_5691_();
        // An item slot count of 55 is refused. Save stays inactive even after switching to
        // General, because a bad draft on a hidden tab still blocks saving.
        assertFalse(saveable(screen, "Item slots", "55"));
        widget(screen, "General").m_5691_();
        drawn(screen);
        assertFalse(widget(screen, "Save").f_93623_);
        widget(screen, "Buffers").m_5691_();
        assertTrue(saveable(screen, "Item slots", "12"));
        // Saving must write all drafts from both tabs, return to PARENT, and update the live
        // config values.
        widget(screen, "Save").m_5691_();

        assertSame(PARENT, minecraft.f_91080_);
        assertEquals(2000, VsFluidLinkConfig.SERVER.fluidCapacity.get());
        assertEquals(20.0, VsFluidLinkConfig.SERVER.maxLinkDistance.get());
        assertTrue(VsFluidLinkConfig.SERVER.restrictWorldToWorldConnection.get());
        // Keys are written with their section as a dotted prefix, such as buffers.itemSlots.
        String file = Files.readString(host.configDir.resolve("vsfluidlink-server.toml"));
        assertTrue(file.contains("buffers.itemSlots = 12") && file.contains("general.restrictWorldToWorldConnection = true"), file);
    }

    @Test
    void withoutAnEditableServerConfigItShowsTheMessageAndCancel() throws Exception {
        new Host();
        String unavailable = Component.m_237115_("vsfluidlink.configuration.unavailable").getString();
        // With the server published, the screen shows the unavailable message and offers no Save
        // button.
        server.setPublished(true);
        Screen screen = open(250);
        assertTrue(drawn(screen).contains(unavailable));
        assertNull(widget(screen, "Save"));
        server.setPublished(false);
        // With the spec unloaded, only the title, the message, the two tab labels and cancel are
        // drawn, in that order.
        VsFluidLinkConfig.SERVER_SPEC.unload();
        screen = open(250);
        assertEquals(List.of("Server Config", unavailable, "General", "Buffers", "gui.cancel"), drawn(screen));
        widget(screen, "gui.cancel").m_5691_();
        assertSame(PARENT, minecraft.f_91080_);
    }
}
