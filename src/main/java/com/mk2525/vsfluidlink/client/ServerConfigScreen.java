/*
 * Edits the mod's server config in a paged form, keeping every value as text in a draft map until
 * it is saved. The constructor fills the draft only when canEdit() holds, and both layout and
 * drawing show the form only when the draft is non-empty, so an unavailable config gives a message
 * plus a cancel button. Options are split into a general tab and a buffers tab by their buffer
 * flag, and each tab is paged by screen height. Every frame the save button follows whether all
 * drafts, on both tabs, parse and pass their config spec; saving writes them all, then returns to
 * the parent screen.
 */
package com.mk2525.vsfluidlink.client;

import com.mk2525.vsfluidlink.VsFluidLinkConfig;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.Checkbox;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraftforge.common.ForgeConfigSpec;

public final class ServerConfigScreen extends Screen {
    private final Screen parent;
    private final List<Option> options;
    /**
     * Keyed by Option in configOptions() order; it outlives the widgets, so edits survive tab
     * switches and page turns until saved or cancelled.
     */
    private final Map<Option, String> draft = new LinkedHashMap<>();
    /**
     * False shows the general options, true the buffer options.
     */
    private boolean buffers;
    private int page;
    /**
     * Set only when the edit form is laid out and null otherwise, so the draw pass skips its
     * validity check when there is no form.
     */
    private Button save;

    public ServerConfigScreen(Screen parent) {
        super(text("server"));
        this.parent = parent;
        options = configOptions();
        if (canEdit()) {
            options.forEach(option -> draft.put(option, option.value().get().toString()));
        }
    }

    /**
     * key is the translation key suffix and, for keys ending in Angle, the tooltip key base;
     * buffer picks the tab the option appears on.
     */
    record Option(String key, ForgeConfigSpec.ConfigValue<?> value, boolean buffer) {
    }

    static List<Option> configOptions() {
        var config = VsFluidLinkConfig.SERVER;
        // List order is display order: eight general options, then three buffer options.
        return List.of(
                new Option("maxLinkDistance", config.maxLinkDistance, false),
                new Option("magnetScanDistance", config.magnetScanDistance, false),
                new Option("magnetScanRadius", config.magnetScanRadius, false),
                new Option("magnetMaxConnectionAngle", config.magnetMaxConnectionAngle, false),
                new Option("magnetDisconnectionAngle", config.magnetDisconnectionAngle, false),
                new Option("magnetChainDisconnectionAngle", config.magnetChainDisconnectionAngle, false),
                new Option("restrictWorldToWorldConnection", config.restrictWorldToWorldConnection, false),
                new Option("restrictIntraShipConnection", config.restrictIntraShipConnection, false),
                new Option("fluidCapacity", config.fluidCapacity, true),
                new Option("itemSlots", config.itemSlots, true),
                new Option("energyCapacity", config.energyCapacity, true));
    }

    static int rowsPerPage(int height) {
        // Reserves 138 pixels for header and footer and gives each row 28, never fewer than one
        // row; a height of 250 gives (250 - 138) / 28 = 4 rows, while a height of 150 gives 0 and
        // so 1.
        return Math.max(1, (height - 138) / 28);
    }

    private List<Option> currentOptions() {
        return options.stream().filter(option -> option.buffer() == buffers).toList();
    }

    private int pageCount() {
        // Ceiling division over the current tab with at least one page: eight general options at 4
        // rows give (8 + 3) / 4 = 2 pages, and an empty tab still counts as 1.
        return Math.max(1, (currentOptions().size() + rowsPerPage(f_96544_) - 1) / rowsPerPage(f_96544_));
    }

    private List<Option> visibleOptions() {
        var current = currentOptions();
        // On page 1 with 4 rows this yields indices 4 to 7; the end is clipped to the list size
        // for a short last page.
        int start = page * rowsPerPage(f_96544_);
        return current.subList(start, Math.min(current.size(), start + rowsPerPage(f_96544_)));
    }

    private static Component text(String key) {
        return Component.m_237115_("vsfluidlink.configuration." + key);
    }

    private static boolean canEdit() {
        var client = Minecraft.m_91087_();
        return VsFluidLinkConfig.SERVER_SPEC.isLoaded() && client.m_91091_() && !client.m_91092_().m_6992_();
    }

    @Override
    protected void m_7856_() {
        save = null;
        // Rows per page follow the height, so a taller screen can leave fewer pages than before;
        // clamping keeps visibleOptions() from starting past the end.
        page = Math.min(page, pageCount() - 1);
        int formWidth = Math.min(f_96543_ - 32, 360);
        int left = (f_96543_ - formWidth) / 2;
        m_142416_(Button.m_253074_(text("general"), button -> changeTab(false))
                .m_252987_(left, 28, formWidth / 2 - 2, 20).m_253136_());
        m_142416_(Button.m_253074_(text("buffers"), button -> changeTab(true))
                .m_252987_(left + formWidth / 2 + 2, 28, formWidth / 2 - 2, 20).m_253136_());

        if (canEdit() && !draft.isEmpty()) {
            int row = 0;
            for (var option : visibleOptions()) {
                // Fields start at y 58 and step 28 per row; the draw pass puts each label at 62 +
                // row * 28, 4 pixels below its field's top.
                int y = 58 + row++ * 28;
                // Fields take a 90-pixel column at the form's right edge, and labels get the width
                // to its left.
                int x = left + formWidth - 90;
                if (option.value() instanceof ForgeConfigSpec.BooleanValue) {
                    m_142416_(new Checkbox(x, y, 20, 20, Component.m_237119_(),
                            Boolean.parseBoolean(draft.get(option))) {
                        @Override
                        public void m_5691_() {
                            super.m_5691_();
                            // After the parent handler runs, m_93840_() is read back and stored as
                            // text, so booleans share the same string draft as the other fields.
                            draft.put(option, Boolean.toString(m_93840_()));
                        }
                    });
                } else {
                    var input = new EditBox(f_96547_, x, y, 90, 20, text(option.key()));
                    input.m_94199_(32);
                    input.m_94144_(draft.get(option));
                    // Every text change goes into the draft unchecked; checking happens only in
                    // valid().
                    input.m_94151_(value -> draft.put(option, value));
                    // Buffer options carry the restart tooltip, and other keys ending in Angle get
                    // their own tooltip key.
                    if (option.buffer()) {
                        input.m_257544_(Tooltip.m_257550_(text("restart")));
                    } else if (option.key().endsWith("Angle")) {
                        input.m_257544_(Tooltip.m_257550_(text(option.key() + ".tooltip")));
                    }
                    m_142416_(input);
                }
            }
            if (pageCount() > 1) {
                var previous = m_142416_(Button.m_253074_(Component.m_237113_("<"), button -> turnPage(-1))
                        .m_252987_(f_96543_ / 2 - 62, f_96544_ - 56, 24, 20)
                        .m_257505_(Tooltip.m_257550_(text("previous"))).m_253136_());
                // Each arrow's f_93623_ follows whether a page exists in its direction.
                previous.f_93623_ = page > 0;
                var next = m_142416_(Button.m_253074_(Component.m_237113_(">"), button -> turnPage(1))
                        .m_252987_(f_96543_ / 2 + 38, f_96544_ - 56, 24, 20)
                        .m_257505_(Tooltip.m_257550_(text("next"))).m_253136_());
                next.f_93623_ = page < pageCount() - 1;
            }
            save = m_142416_(Button.m_253074_(text("save"), button -> saveChanges())
                    .m_252987_(f_96543_ / 2 - 102, f_96544_ - 26, 100, 20).m_253136_());
        }
        // Cancel is always built and leaves through m_7379_, dropping any unsaved draft.
        m_142416_(Button.m_253074_(Component.m_237115_("gui.cancel"), button -> m_7379_())
                .m_252987_(f_96543_ / 2 + 2, f_96544_ - 26, 100, 20).m_253136_());
    }

    private void changeTab(boolean buffers) {
        this.buffers = buffers;
        // The other tab has its own page count, so the page restarts at 0 before m_232761_ is
        // called.
        page = 0;
        m_232761_();
    }

    private void turnPage(int step) {
        // Clamped to 0 through pageCount() - 1, so clicks at either end change nothing.
        page = Math.max(0, Math.min(pageCount() - 1, page + step));
        m_232761_();
    }

    private Object parsed(Option option) {
        var value = draft.get(option);
        if (option.value() instanceof ForgeConfigSpec.BooleanValue) {
            // Boolean.parseBoolean never throws; any text other than true, ignoring case, becomes
            // false.
            return Boolean.parseBoolean(value);
        }
        if (option.value() instanceof ForgeConfigSpec.IntValue) {
            // Text such as 2.5 throws NumberFormatException, an IllegalArgumentException that
            // valid() catches.
            return Integer.parseInt(value);
        }
        // Every other option is parsed as a double; 1e400 parses to infinity and NaN also parses,
        // so both are rejected here.
        double number = Double.parseDouble(value);
        if (!Double.isFinite(number)) {
            throw new IllegalArgumentException("Non-finite config value");
        }
        return number;
    }

    private boolean valid() {
        if (!canEdit() || draft.isEmpty()) {
            return false;
        }
        try {
            // All options are checked, not only the current tab, so a bad value on the hidden tab
            // also keeps saving blocked.
            for (var option : options) {
                // The raw spec entry at the value's path holds its allowed values; test() applies
                // it to the parsed draft.
                var spec = (ForgeConfigSpec.ValueSpec) VsFluidLinkConfig.SERVER_SPEC.getRaw(option.value().getPath());
                if (!spec.test(parsed(option))) {
                    return false;
                }
            }
            return true;
        } catch (IllegalArgumentException ignored) {
            return false;
        }
    }

    private void saveChanges() {
        // Checked again here so nothing is written unless every draft passes.
        if (!valid()) {
            return;
        }
        for (var option : options) {
            var value = parsed(option);
            // Each value is cast to the type parsed() returns for that setting kind; settings of
            // any other kind are left unchanged.
            if (option.value() instanceof ForgeConfigSpec.BooleanValue setting) {
                setting.set((Boolean) value);
            } else if (option.value() instanceof ForgeConfigSpec.IntValue setting) {
                setting.set((Integer) value);
            } else if (option.value() instanceof ForgeConfigSpec.DoubleValue setting) {
                setting.set((Double) value);
            }
        }
        // All settings are set first and the spec is saved once, then the screen returns to its
        // parent.
        VsFluidLinkConfig.SERVER_SPEC.save();
        m_7379_();
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        m_280273_(graphics);
        if (save != null) {
            // Rechecked every frame so the save button follows each keystroke.
            save.f_93623_ = valid();
        }
        graphics.m_280653_(f_96547_, f_96539_, f_96543_ / 2, 10, 0xFFFFFF);
        int formWidth = Math.min(f_96543_ - 32, 360);
        int left = (f_96543_ - formWidth) / 2;
        if (canEdit() && !draft.isEmpty()) {
            int row = 0;
            for (var option : visibleOptions()) {
                // Label width formWidth - 104 keeps labels clear of the 90-pixel field column.
                graphics.m_280554_(f_96547_, text(option.key()), left, 62 + row++ * 28, formWidth - 104, 0xFFFFFF);
            }
            if (pageCount() > 1) {
                // One-based page indicator, for example 2 / 3.
                graphics.m_280653_(f_96547_, Component.m_237113_((page + 1) + " / " + pageCount()), f_96543_ / 2,
                        f_96544_ - 50, 0xFFFFFF);
            }
            if (buffers) {
                graphics.m_280653_(f_96547_, text("restart"), f_96543_ / 2, f_96544_ - 80, 0xFFD080);
            }
        } else {
            graphics.m_280554_(f_96547_, text("unavailable"), left, 65, formWidth, 0xFFD080);
        }
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
    }

    @Override
    public void m_7379_() {
        // Both cancel and a successful save end here, handing display back to the parent given to
        // the constructor.
        f_96541_.m_91152_(parent);
    }
}
