package app.visibility;

import com.talrerel.toolbox.editiontools.component_manager.Companion;
import com.talrerel.toolbox.editiontools.component_manager.ReportOptions;
import com.talrerel.toolbox.editiontools.component_manager.ScriptConfiguration;
import com.talrerel.toolbox.editiontools.component_manager.SplashStateMapping;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The system that shows or hides the points of interest of the scene: it keeps whether they are
 * visible and tells its listeners each time that changes.
 */
public final class VisibilityComponent extends ReportOptions {
    /** Told when the points of interest are shown or hidden. */
    public interface Listener {
        void onVisibilityChanged(VisibilityEvent event);
    }

    public static final int KEY = SplashStateMapping.register(manager -> new VisibilityComponent());

    private final CopyOnWriteArrayList<Listener> listeners = new CopyOnWriteArrayList<>();
    private boolean visible = true;

    @Override
    public int getTypeId() {
        return KEY;
    }

    /** The system keeps no state per object. */
    @Override
    public Object createController(final Companion owner, final ScriptConfiguration configuration) {
        return null;
    }

    public void addListener(final Listener listener) {
        listeners.add(listener);
    }

    public void removeListener(final Listener listener) {
        listeners.remove(listener);
    }

    public boolean isVisible() {
        return visible;
    }

    /** Shows or hides the points of interest; listeners hear of a change only. */
    public void setVisible(final boolean visible) {
        if (this.visible == visible) {
            return;
        }
        this.visible = visible;
        final VisibilityEvent event = new VisibilityEvent(visible);
        for (final Listener listener : listeners) {
            listener.onVisibilityChanged(event);
        }
    }
}
