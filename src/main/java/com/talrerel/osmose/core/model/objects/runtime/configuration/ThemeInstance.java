package com.talrerel.osmose.core.model.objects.runtime.configuration;

import com.talrerel.osmose.core.model.objects.server.BaseTheme;

/**
 * The theme applied to a configuration (a set of shades, or for the assembly theme a set of
 * accessories), with the last theme whose parts were all loaded.
 */
public class ThemeInstance<THEME extends BaseTheme> {
    private THEME theme;
    private THEME lastFullyLoadedTheme;

    /** @return the current theme, null when the user changed a part since the theme was applied. */
    public THEME theme() {
        return theme;
    }

    public THEME lastFullyLoadedTheme() {
        return lastFullyLoadedTheme;
    }

    /** Applies the theme: it becomes the current and the last fully loaded theme. */
    public void loadFrom(THEME theme) {
        this.theme = theme;
        this.lastFullyLoadedTheme = theme;
    }

    /**
     * Forgets the current theme.
     *
     * @param full also forget the last fully loaded theme.
     */
    public void reset(boolean full) {
        theme = null;
        if (full) {
            lastFullyLoadedTheme = null;
        }
    }

    protected void copyInto(ThemeInstance<THEME> copy) {
        copy.theme = theme;
        copy.lastFullyLoadedTheme = lastFullyLoadedTheme;
    }

    public ThemeInstance<THEME> copy() {
        final ThemeInstance<THEME> copy = new ThemeInstance<>();
        copyInto(copy);
        return copy;
    }
}
