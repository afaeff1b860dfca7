/* Stand-in for Minecraft 1.20.1: the en_us language, read from assets/<mod id>/lang/en_us.json of each loaded mod. */
package net.minecraft.locale;

import com.google.gson.Gson;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import net.minecraftforge.fml.ModList;
import net.minecraftforge.forgespi.language.IModInfo;

public class Language {
    private static final Language INSTANCE = new Language();
    private final Map<String, Map<?, ?>> byMod = new HashMap<>();

    public static Language m_128107_() { return INSTANCE; }

    /** getOrDefault: the translation, or the key itself when no loaded mod has it. */
    public synchronized String m_6834_(String key) {
        for (IModInfo mod : ModList.get().getMods()) {
            Object value = byMod.computeIfAbsent(mod.getModId(), Language::read).get(key);
            if (value != null) return value.toString();
        }
        return key;
    }

    private static Map<?, ?> read(String modId) {
        try (InputStream in = Language.class.getResourceAsStream("/assets/" + modId + "/lang/en_us.json")) {
            return in == null ? Map.of() : new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Map.class);
        } catch (java.io.IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
