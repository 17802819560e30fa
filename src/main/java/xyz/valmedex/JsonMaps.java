package xyz.valmedex;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

class JsonMaps {

    /**
     * The int values of a JSON object's text by name; null, empty or bad text gives an empty map.
     */
    static Map<String, Integer> parseCounts(String text) {
        Map<String, Integer> counts = new HashMap<>();
        if (text == null || text.isEmpty()) {
            return counts;
        }
        try {
            JSONObject json = new JSONObject(text);
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                Object value = json.get(key);
                if (value instanceof Number) {
                    counts.put(key, ((Number) value).intValue());
                }
            }
        } catch (Exception ignored) {
        }
        return counts;
    }
}
