package y5;

import java.util.Locale;

/**
 * How a photo fills its view: whole inside it, or cropped to cover it, or as its catalogue's
 * policy says (PARENT_POLICY).
 */
public enum PhotoStyle {
    FIT_CENTER,
    CENTER_CROP,
    PARENT_POLICY;

    /**
     * The value the server and the cache tables use: the name in lower case ("fit_center").
     */
    public final String serverValue() {
        return name().toLowerCase(Locale.ROOT);
    }

    /**
     * The style of a server value; throws IllegalArgumentException for an unknown one.
     */
    public static PhotoStyle fromValue(String value) {
        for (PhotoStyle style : values()) {
            if (style.serverValue().equals(value)) {
                return style;
            }
        }
        throw new IllegalArgumentException("Unknown photo style : " + value);
    }

    /**
     * The style of a server value, FIT_CENTER for a missing or unknown one.
     */
    public static PhotoStyle safeFromValue(String value) {
        for (PhotoStyle style : values()) {
            if (style.serverValue().equals(value)) {
                return style;
            }
        }
        return FIT_CENTER;
    }
}
