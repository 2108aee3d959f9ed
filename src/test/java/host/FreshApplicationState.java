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
        clearTracker("analytics.AnalyticsTracker");
        try {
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
