package com.talrerel.osmose.core.model.objects.server;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * An assembly theme: the accessory put on each location of an assembly.
 */
public class AssemblyTheme extends BaseTheme {

    public static class AssemblyThemeTempData extends BaseThemeTempData {
    }

    private final List<AssemblyThemeLink> links = new ArrayList<>();

    public AssemblyTheme(AssemblyThemeTempData data) {
        super(data);
    }

    /** Id of the assembly. */
    public long assemblyId() {
        return containerId;
    }

    @Override
    public List<AssemblyThemeLink> links() {
        return readOnly(links);
    }

    public void addLinks(Collection<AssemblyThemeLink> newLinks) {
        links.addAll(newLinks);
    }
}
