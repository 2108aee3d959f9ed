/*
 * Declares loading of snapshots, catalog items and workflows by id, saving of configurations, a
 * lock check, and the lookup of a configuration's id.
 */
package app.services;

import com.talrerel.osmose.core.model.objects.runtime.Configuration;

import app.data.CursorWrapper;

public interface ConfigurationService {
    CursorWrapper loadSnapshot(long id);

    void saveConfiguration(Configuration configuration);

    CursorWrapper loadCatalogItem(long id);

    CursorWrapper loadWorkflow(long id);

    boolean isLocked(long id);

    long getConfigurationId(Configuration configuration);
}
