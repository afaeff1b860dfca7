/* Stand-in for Minecraft 1.20.1: the en_us language, read from assets/<mod id>/lang/en_us.json of every loaded mod. */
package net.minecraft.locale;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import net.minecraftforge.fml.ModList;
import net.minecraftforge.forgespi.language.IModInfo;

public class Language {
    private static final Language INSTANCE = new Language();
    private final Map<String, Map<String, String>> byMod = new HashMap<>();

    public static Language m_128107_() { return INSTANCE; }

    /** The translation, or the key itself when no loaded mod's file has it. */
    public synchronized String m_6834_(String key) {
        for (IModInfo mod : ModList.get().getMods()) {
            String value = byMod.computeIfAbsent(mod.getModId(), Language::read).get(key);
            if (value != null) return value;
        }
        return key;
    }

    private static Map<String, String> read(String modId) {
        try (InputStream in = Language.class.getResourceAsStream("/assets/" + modId + "/lang/en_us.json")) {
            if (in == null) return Map.of();
            return new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8),
                    new TypeToken<Map<String, String>>() {}.getType());
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }
}
