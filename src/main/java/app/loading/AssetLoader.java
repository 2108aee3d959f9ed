package app.loading;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.SerializationException;

import java.util.HashMap;
import java.util.Map;

import app.assets.AssetReference;

/**
 * Loads the engine's structure assets (JSON files of door structures, structure models...) once
 * each and keeps them. A type may have a loader of its own; the others are read as JSON into their
 * class.
 */
public final class AssetLoader {
    /** Reads the asset of a reference. */
    public interface Loader {
        /** The asset, or null when the file can't be read as it. */
        Object load(AssetReference reference);
    }

    /** An asset that keeps the reference it was read from. */
    public interface Located {
        void locate(AssetReference reference);
    }

    private static final AssetLoader instance = new AssetLoader();

    private final Map<Class, Loader> loaders = new HashMap<>();
    private final Map<AssetReference, Object> loaded = new HashMap<>();

    private AssetLoader() {
    }

    public static AssetLoader getInstance() {
        return instance;
    }

    /** Reads the assets of type with loader. */
    public void register(final Class type, final Loader loader) {
        loaders.put(type, loader);
    }

    /**
     * The asset of reference, read on first request. Null when the file is missing or can't be
     * read as the reference's type.
     */
    public synchronized Object get(final AssetReference reference) {
        if (loaded.containsKey(reference)) {
            return loaded.get(reference);
        }
        final Loader loader = loaders.get(reference.type);
        final Object asset = loader != null ? loader.load(reference) : readJson(reference);
        if (asset != null) {
            if (asset instanceof Located) {
                ((Located) asset).locate(reference);
            }
            loaded.put(reference, asset);
        }
        return asset;
    }

    /** Forgets the asset of reference, so that the next request reads it again. */
    public synchronized void unload(final AssetReference reference) {
        loaded.remove(reference);
    }

    private static Object readJson(final AssetReference reference) {
        if (Gdx.files == null || reference.fileName == null || reference.fileName.isEmpty()) {
            return null;
        }
        final FileHandle file = Gdx.files.internal(reference.fileName);
        if (!file.exists()) {
            return null;
        }
        try {
            final Json json = new Json();
            json.setIgnoreUnknownFields(true);
            return json.fromJson(reference.type, file);
        } catch (final SerializationException e) {
            return null;
        }
    }
}
