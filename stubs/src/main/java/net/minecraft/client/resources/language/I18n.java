// Stand-in for the game (Minecraft 1.20.1, Forge 47), not the game.
package net.minecraft.client.resources.language;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class I18n {
    private static final Map<String, String> LANGUAGE = new HashMap<>();

    /** Reads assets/<namespace>/lang/en_us.json from the class path, if there is one. */
    public static void load(ClassLoader loader, String namespace) throws IOException {
        try (InputStream in = loader.getResourceAsStream("assets/" + namespace + "/lang/en_us.json")) {
            if (in != null)
                LANGUAGE.putAll(new Gson().<Map<String, String>>fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), new TypeToken<Map<String, String>>() {}.getType()));
        }
    }

    /**
     * Takes no format arguments, unlike the game's I18n.get, which also formats the text with the
     * arguments it is given.
     */
    public static String get(String key) {
        return LANGUAGE.getOrDefault(key, key);
    }

    public static boolean m_118936_(String key) {
        return LANGUAGE.containsKey(key);
    }
}
