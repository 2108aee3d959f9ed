package host;

import java.lang.reflect.Field;
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * The host's reset between tests (Robolectric, found through META-INF/services): each test gets a new
 * Application but the app's classes stay loaded, so the once-a-process set-up that the app keeps in
 * statics is cleared, to run again for the new Application as it does when a process starts.
 */
public class FreshApplicationState implements TestEnvironmentLifecyclePlugin {
    @Override
    public void onSetupApplicationState() {
        clear("com.talrerel.osmose.android.TalrerelApplication", "initialized", false);
        clear("com.talrerel.osmose.android.TalrerelApplication", "appStarted", false);
        // The storage that initialize opens on the Application's files.
        clear("storage.ClientHolder", "instance", null);
        clear("storage.StorageHolder", "instance", null);
        clear("cache.CatalogCacheDatabase", "instance", null);
        clear("cache.LocalDatabase", "instance", null);
        clear("app.api.CacheStateTable", "currentState", null);
        clear("app.prefs.AppSettingsStore", "preferences", null);
        clear("com.talrerel.osmose.core.model.objects.runtime.ItemSorting", "projectSorting", null);
        // The output type that the app read from its settings (AppController's session).
        clear("app.bootstrap.AppController", "cachedSession", null);
        clearTracker("analytics.AnalyticsTracker");
        // The configurator's preferences, built on the previous Application's context.
        clearSingleton("app.activity.ConfiguratorPreferences", "app.activity.ContextFactory");
        // FileProvider's path roots, read from the previous Application's folders.
        clearMap("androidx.core.content.FileProvider", "sCache");
        // The 3D view: gdx's native library is not loaded here (Robolectric has no GL either); the
        // previous tests' 3D views stop listening to the surface's and the input's events, and the
        // render hub forgets their camera context and queued commands.
        clear("com.badlogic.gdx.utils.GdxNativesLoader", "disableNativesLoading", true);
        clear("render.RenderHub", "started", false);
        for (String signals : new String[] {"app.lifecycle.LifecycleEvents", "app.input.InputEvents"}) {
            clearSignals(signals);
        }
        try {
            ClassLoader loader = Thread.currentThread().getContextClassLoader();
            Object hub = Class.forName("render.RenderHub", true, loader).getField("instance").get(null);
            hub.getClass().getField("context").set(hub, null);
            hub.getClass().getMethod("clearQueues").invoke(hub);
            Class.forName("history.Command", true, loader).getMethod("clear").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        try {
            // The setting values kept from the previous Application's preferences (a price coefficient ...).
            Object settings = Class.forName("app.prefs.AppSettingsStore", true, Thread.currentThread().getContextClassLoader())
                .getField("INSTANCE").get(null);
            settings.getClass().getMethod("updateSettings", boolean.class, boolean.class).invoke(settings, true, true);
            // Glide's one instance, built on the previous Application.
            Class.forName("com.bumptech.glide.Glide", true, Thread.currentThread().getContextClassLoader())
                .getMethod("tearDown").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The tracker that a TrackerHolder companion built for the previous Application. */
    private static void clearTracker(String className) {
        try {
            Class<?> type = Class.forName(className, true, Thread.currentThread().getContextClassLoader());
            Field holder = type.getDeclaredField("ShortcutAnalytics");
            Field tracker = type.getClassLoader().loadClass("app.common.TrackerHolder").getDeclaredField("tracker");
            tracker.setAccessible(true);
            tracker.set(holder.get(null), null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A SingletonHolder companion's instance, with its creator back for the next getInstance. */
    private static void clearSingleton(String className, String creatorName) {
        try {
            ClassLoader loader = Thread.currentThread().getContextClassLoader();
            Object holder = Class.forName(className, true, loader).getDeclaredField("Companion").get(null);
            Class<?> type = loader.loadClass("app.util.SingletonHolder");
            Field instance = type.getDeclaredField("instance");
            Field creator = type.getDeclaredField("creator");
            instance.setAccessible(true);
            creator.setAccessible(true);
            instance.set(holder, null);
            creator.set(holder, Class.forName(creatorName, true, loader).getField("INSTANCE").get(null));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The listeners of each signal (a static LifecycleEvents.Signal) of className. */
    private static void clearSignals(String className) {
        try {
            for (Field signal : Class.forName(className, true, Thread.currentThread().getContextClassLoader()).getFields()) {
                Field listeners = signal.getType().getDeclaredField("listeners");
                listeners.setAccessible(true);
                ((java.util.List<?>) listeners.get(signal.get(null))).clear();
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void clearMap(String className, String fieldName) {
        try {
            Field field = Class.forName(className, true, Thread.currentThread().getContextClassLoader())
                .getDeclaredField(fieldName);
            field.setAccessible(true);
            ((java.util.Map<?, ?>) field.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void clear(String className, String fieldName, Object value) {
        try {
            Field field = Class.forName(className, true, Thread.currentThread().getContextClassLoader())
                .getDeclaredField(fieldName);
            field.setAccessible(true);
            field.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
