package app.tasks;

import labels.DimensionLabel;

/** How the labels of a font style lay out their width, height and depth. */
public interface TextLayout {
    DimensionLabel.Style getLabelStyle();

    /** The text of a label with these values, as the label style lays it out. */
    default String format(final String width, final String height, final String depth, final String unit) {
        switch (getLabelStyle()) {
            case EXTENDED:
                return "L: " + width + " " + unit + "\nH: " + height + " " + unit + "\nP: " + depth + " " + unit;
            case ALTERNATE:
                return width + " " + unit + " | " + height + " " + unit + " | " + depth + " " + unit;
            default:
                return width + " x " + height + " x " + depth + " " + unit;
        }
    }
}
