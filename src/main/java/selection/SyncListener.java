package selection;

import com.talrerel.osmose.core.model.objects.runtime.Project;

import java.util.Collection;

/**
 * Told that configurations of a project were added, modified or removed, so that the project is
 * saved and the screens follow (the configurator's model listener is one).
 */
public interface SyncListener {
    void onProjectChanged(
            Project project,
            boolean displayProductList,
            Collection<?> added,
            Collection<?> modified,
            Collection<?> removed,
            boolean resetOnRecap,
            boolean skipProductListRefresh);
}
