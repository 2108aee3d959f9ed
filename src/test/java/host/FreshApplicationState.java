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
        clear("app.prefs.AppSettingsStore", "preferences", null);
        clear("com.talrerel.osmose.core.model.objects.runtime.ItemSorting", "projectSorting", null);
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
