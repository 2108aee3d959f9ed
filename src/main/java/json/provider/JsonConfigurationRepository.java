/*
 * Serves configuration reads from project JSON through lazy ConfigurationPartsCursor instances,
 * the mode selecting accessories, the configuration's own row or its shades. findConfiguration is
 * the lookup those cursors share. saveConfiguration does nothing, getConfigurationId throws and
 * isLocked always reports false.
 */
package json.provider;

import com.talrerel.osmose.core.model.objects.runtime.Configuration;

import jsontree.JsonNode;

import app.data.CursorWrapper;
import app.project.ProjectImporter;
import app.services.ConfigurationService;

import registry.ControllerRegistry;

import common.ErrorTextProvider;

import java.util.List;

public final class JsonConfigurationRepository extends ControllerRegistry implements ConfigurationService {
    public JsonConfigurationRepository(final ProjectImporter provider) {
        super(provider);
    }

    @Override
    public CursorWrapper loadSnapshot(final long configurationId) {
        return new ConfigurationPartsCursor(this, configurationId, 1);
    }

    @Override
    public CursorWrapper loadCatalogItem(final long configurationId) {
        return new ConfigurationPartsCursor(this, configurationId, 0);
    }

    @Override
    public long getConfigurationId(final Configuration config) {
        throw new ErrorTextProvider("Cannot save a configuration using the json provider !", 11, 0);
    }

    @Override
    public void saveConfiguration(final Configuration configuration) {
    }

    @Override
    public CursorWrapper loadWorkflow(final long configurationId) {
        return new ConfigurationPartsCursor(this, configurationId, 2);
    }

    @Override
    public boolean isLocked(final long configurationId) {
        return false;
    }

    /**
     * Walks the projects in the order readProjects returns them; within each project the
     * configurations array is checked before the environment's room, and the first id match wins,
     * so a room whose id equals a configuration id in the same project is never returned.
     */
    protected JsonNode findConfiguration(final long configurationId) {
        for (final JsonNode jsonProject : JsonProjectRepository.loader.readProjects((ProjectImporter) provider)) {
            final List<JsonNode> configurations = jsonProject.firstChild("configurations").asArray();
            for (final JsonNode jsonConfiguration : configurations) {
                final Long id = jsonConfiguration.getLongOrNull("id");
                if (id != null && id == configurationId) {
                    return jsonConfiguration;
                }
            }
    
            // Search in environment's room
            final JsonNode room = JsonCaptureRepository.navigator.environmentOf(jsonProject).firstChild("room");
            // A project whose environment has no room moves on to the next project.
            final Long roomId = room == null ? null : room.getLongOrNull("id");
            if (roomId != null && roomId == configurationId) {
                return room;
            }
        }

        // Reached when no project holds the configuration.
        return null;
    }
}
