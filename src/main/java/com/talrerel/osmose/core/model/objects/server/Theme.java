package com.talrerel.osmose.core.model.objects.server;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * A dressing theme: the shade put on each zone of a dressing.
 */
public class Theme extends BaseTheme {

    public static class ThemeTempData extends BaseThemeTempData {
    }

    private final List<BaseThemeLinks> links = new ArrayList<>();

    public Theme(ThemeTempData data) {
        super(data);
    }

    /** Id of the dressing. */
    public long dressingId() {
        return containerId;
    }

    @Override
    public List<BaseThemeLinks> links() {
        return readOnly(links);
    }

    public void addLinks(Collection<? extends BaseThemeLinks> newLinks) {
        links.addAll(newLinks);
    }

    /** Id of the shade the theme puts on the zone, or null. */
    public Long shadeIdForZone(long zoneId) {
        for (BaseThemeLinks link : links) {
            if (link.targetId() == zoneId) {
                return link.itemId();
            }
        }
        return null;
    }
}
