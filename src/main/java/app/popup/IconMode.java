package app.popup;

/**
 * What pair of icons are visible at any given moment.
 */
public enum IconMode {
    /**
     * Initial mode, and the mode animateAndReset always leaves behind.
     */
    NO_ICONS,
    PREVIOUS_ICON,
    NEXT_ICON,
    ALL_ICONS
}
