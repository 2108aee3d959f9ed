/*
 * Stand-in for the app's server (test and demo use only): the catalogue that the stand-in server
 * answers from. It is not the product's server and holds none of its data.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * The catalogue of the stand-in server, read from the JSON files of {@code data/api/}: one file a
 * catalogue endpoint, named by its path ({@code furnitures.json} ...), each a list of objects with
 * an {@code id} and an {@code updated_at} (epoch milliseconds). {@code version.json} and
 * {@code security.json} hold single objects.
 *
 * <p>Answers are copies: {@code {base}} in any string becomes the server's base address, and a
 * {@code file_url} that points at one of the server's files gets its {@code file_size} when the data
 * gives none. Objects are filtered by the catalogues a session may see ({@code catalog_id}) and,
 * when a language is asked for, their {@code translations} keep only that language and the
 * catalogues' default ones. Changes made through {@link #put} and {@link #remove} (tests) show in
 * the diff and to-remove answers.
 */
public final class Catalogue {
    /** Endpoints whose data are single objects rather than lists. */
    private static final Set<String> SINGLE = Set.of("version", "security");

    private final Path filesDir;
    private final Map<String, List<JsonObject>> lists = new TreeMap<>();
    private final Map<String, JsonObject> singles = new TreeMap<>();

    public Catalogue(Path dataDir) throws IOException {
        this.filesDir = dataDir.resolve("files");
        Path apiDir = dataDir.resolve("api");
        try (DirectoryStream<Path> files = Files.newDirectoryStream(apiDir, "*.json")) {
            for (Path file : files) {
                String name = file.getFileName().toString();
                String endpoint = name.substring(0, name.length() - ".json".length());
                JsonElement content = JsonParser.parseString(Files.readString(file, StandardCharsets.UTF_8));
                if (SINGLE.contains(endpoint)) {
                    singles.put(endpoint, content.getAsJsonObject());
                } else {
                    List<JsonObject> objects = new ArrayList<>();
                    for (JsonElement element : content.getAsJsonArray()) {
                        objects.add(element.getAsJsonObject());
                    }
                    lists.put(endpoint, objects);
                }
            }
        }
    }

    /** Whether the given path names a list endpoint of the catalogue. */
    public synchronized boolean hasList(String endpoint) {
        return lists.containsKey(endpoint);
    }

    /** The list endpoints, in name order. */
    public synchronized Set<String> listEndpoints() {
        return new LinkedHashSet<>(lists.keySet());
    }

    /** The single object of {@code version} or {@code security}, for the given application. */
    public synchronized JsonObject single(String endpoint, String application, String base) {
        JsonObject stored = singles.get(endpoint);
        if (stored == null) {
            return null;
        }
        // version.json may hold one object per application id, with "default" for the others.
        JsonObject chosen = stored;
        if (stored.has("default") && stored.get("default").isJsonObject()) {
            JsonElement forApp = application != null ? stored.get(application) : null;
            chosen = forApp != null && forApp.isJsonObject() ? forApp.getAsJsonObject() : stored.getAsJsonObject("default");
        }
        return resolve(chosen, base).getAsJsonObject();
    }

    /**
     * The objects of an endpoint that the session sees, changed after {@code since} (epoch ms; null
     * for all), with their translations reduced to {@code lang} when one is given.
     */
    public synchronized JsonArray list(String endpoint, Collection<Long> catalogIds, Long since, String lang, String base) {
        List<JsonObject> objects = lists.get(endpoint);
        JsonArray out = new JsonArray();
        if (objects == null) {
            return out;
        }
        Set<String> keptLangs = lang == null ? null : keptLanguages(lang);
        for (JsonObject object : objects) {
            if (!visible(object, catalogIds)) {
                continue;
            }
            if (since != null && updatedAt(object) <= since) {
                continue;
            }
            JsonObject copy = resolve(object, base).getAsJsonObject();
            if (keptLangs != null && copy.has("translations") && copy.get("translations").isJsonObject()) {
                JsonObject translations = copy.getAsJsonObject("translations");
                for (String key : new ArrayList<>(translations.keySet())) {
                    if (!keptLangs.contains(key)) {
                        translations.remove(key);
                    }
                }
            }
            out.add(copy);
        }
        return out;
    }

    /** One object of an endpoint by id, or null. */
    public synchronized JsonObject object(String endpoint, long id, Collection<Long> catalogIds, String base) {
        List<JsonObject> objects = lists.get(endpoint);
        if (objects == null) {
            return null;
        }
        for (JsonObject object : objects) {
            if (idOf(object) == id && visible(object, catalogIds)) {
                return resolve(object, base).getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * Among the posted ids, the ones the session no longer finds on the server: deleted, or
     * outside the catalogues it may see.
     */
    public synchronized List<Long> toRemove(String endpoint, Collection<Long> postedIds, Collection<Long> catalogIds) {
        Set<Long> present = new LinkedHashSet<>();
        for (JsonObject object : lists.getOrDefault(endpoint, List.of())) {
            if (visible(object, catalogIds)) {
                present.add(idOf(object));
            }
        }
        List<Long> removed = new ArrayList<>();
        for (Long id : postedIds) {
            if (!present.contains(id)) {
                removed.add(id);
            }
        }
        return removed;
    }

    /** Adds an object to an endpoint or replaces the one with its id; it counts as changed now. */
    public synchronized void put(String endpoint, JsonObject object) {
        JsonObject copy = object.deepCopy();
        copy.addProperty("updated_at", System.currentTimeMillis());
        List<JsonObject> objects = lists.computeIfAbsent(endpoint, k -> new ArrayList<>());
        long id = idOf(copy);
        for (int i = 0; i < objects.size(); i++) {
            if (idOf(objects.get(i)) == id) {
                objects.set(i, copy);
                return;
            }
        }
        objects.add(copy);
    }

    /** Replaces the single object of {@code version} or {@code security}, for every application. */
    public synchronized void putSingle(String endpoint, JsonObject object) {
        singles.put(endpoint, object.deepCopy());
    }

    /** Deletes an object from an endpoint; true when it was there. */
    public synchronized boolean remove(String endpoint, long id) {
        List<JsonObject> objects = lists.get(endpoint);
        return objects != null && objects.removeIf(object -> idOf(object) == id);
    }

    /** The date of the latest change in the catalogue (epoch ms). */
    public synchronized long lastUpdate() {
        long last = 0L;
        for (List<JsonObject> objects : lists.values()) {
            for (JsonObject object : objects) {
                last = Math.max(last, updatedAt(object));
            }
        }
        return last;
    }

    private static boolean visible(JsonObject object, Collection<Long> catalogIds) {
        if (catalogIds == null || !object.has("catalog_id") || object.get("catalog_id").isJsonNull()) {
            return true;
        }
        return catalogIds.contains(object.get("catalog_id").getAsLong());
    }

    static long idOf(JsonObject object) {
        JsonElement id = object.get("id");
        return id == null || id.isJsonNull() ? -1L : id.getAsLong();
    }

    private static long updatedAt(JsonObject object) {
        JsonElement date = object.get("updated_at");
        return date == null || date.isJsonNull() ? 0L : date.getAsLong();
    }

    /** The asked language and the default language of each catalogue. */
    private Set<String> keptLanguages(String lang) {
        Set<String> kept = new LinkedHashSet<>();
        kept.add(lang);
        Map<Long, String> langNames = new LinkedHashMap<>();
        for (JsonObject language : lists.getOrDefault("langs", List.of())) {
            if (language.has("name")) {
                langNames.put(idOf(language), language.get("name").getAsString());
            }
        }
        for (JsonObject catalog : lists.getOrDefault("catalogs", List.of())) {
            if (catalog.has("default_lang_id")) {
                String name = langNames.get(catalog.get("default_lang_id").getAsLong());
                if (name != null) {
                    kept.add(name);
                }
            }
        }
        return kept;
    }

    /** A copy with {base} resolved and the size of served files filled in. */
    private JsonElement resolve(JsonElement element, String base) {
        if (element.isJsonObject()) {
            JsonObject out = new JsonObject();
            JsonObject in = element.getAsJsonObject();
            for (Map.Entry<String, JsonElement> entry : in.entrySet()) {
                out.add(entry.getKey(), resolve(entry.getValue(), base));
            }
            for (Map.Entry<String, JsonElement> entry : in.entrySet()) {
                String key = entry.getKey();
                if (key.startsWith("file_url") && entry.getValue().isJsonPrimitive()) {
                    String sizeKey = "file_size" + key.substring("file_url".length());
                    String url = entry.getValue().getAsString();
                    if (!in.has(sizeKey) && url.startsWith("{base}files/")) {
                        Path file = filesDir.resolve(url.substring("{base}files/".length()));
                        try {
                            out.addProperty(sizeKey, Files.size(file));
                        } catch (IOException e) {
                            // A missing file keeps no size; its download answers 404.
                        }
                    }
                }
            }
            return out;
        }
        if (element.isJsonArray()) {
            JsonArray out = new JsonArray();
            for (JsonElement item : element.getAsJsonArray()) {
                out.add(resolve(item, base));
            }
            return out;
        }
        if (element.isJsonPrimitive() && element.getAsJsonPrimitive().isString()) {
            String text = element.getAsString();
            return text.contains("{base}") ? new JsonPrimitive(text.replace("{base}", base)) : element;
        }
        return element;
    }
}
