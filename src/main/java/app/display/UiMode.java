package app.display;

/** How much configurator UI a furniture shows in the 3D view. */
public enum UiMode {
    /** Every point of interest. */
    FULL_UI,
    /** Only some of the points of interest. */
    RESTRICTED_UI,
    /** No point of interest at all. */
    NO_UI;

    /** The UI that a point of interest mode shows. */
    public static UiMode of(final PoiDisplayMode poiMode) {
        if (poiMode == PoiDisplayMode.ALL_POI) {
            return FULL_UI;
        }
        return poiMode == PoiDisplayMode.NO_UI ? NO_UI : RESTRICTED_UI;
    }
}
