package com.talrerel.osmose.core.model.objects.runtime.configuration;

import com.talrerel.osmose.core.model.objects.server.AssemblyLocation;
import com.talrerel.osmose.core.model.objects.server.AssemblyTheme;
import com.talrerel.osmose.core.model.objects.server.AssemblyThemeLink;

/** The assembly theme of a configuration: which accessory goes on which assembly location. */
public class AssemblyThemeInstance extends ThemeInstance<AssemblyTheme> {
    /**
     * @param parentId the instance id of the part holding the location (the theme's links are by
     * location, whatever the parent).
     * @return the id of the accessory the last fully loaded theme places on the location, or null.
     */
    public Long itemIdOnTarget(AssemblyLocation target, long parentId) {
        final AssemblyTheme theme = lastFullyLoadedTheme();
        if (theme == null) {
            return null;
        }
        for (AssemblyThemeLink link : theme.links()) {
            if (link.locationId() == target.id()) {
                return link.accessoryId();
            }
        }
        return null;
    }

    @Override
    public AssemblyThemeInstance copy() {
        final AssemblyThemeInstance copy = new AssemblyThemeInstance();
        copyInto(copy);
        return copy;
    }
}
