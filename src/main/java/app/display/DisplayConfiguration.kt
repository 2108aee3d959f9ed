package app.display

/**
 * What the configurator shows on a furniture: its points of interest and its 3D toolbar.
 */
data class DisplayConfiguration(
    @JvmField val poiMode: PoiDisplayMode,
    @JvmField val toolbar: ToolbarDisplayMode,
) : DisplaySettings(UiMode.of(poiMode)) {
    /** Whether only a part of the points of interest is shown. */
    fun isFiltered(): Boolean = poiMode != PoiDisplayMode.ALL_POI

    /** Whether the furniture is handled as a whole, with no point of interest to pick a part. */
    fun isGlobal(): Boolean = poiMode == PoiDisplayMode.NO_UI

    /** Whether the furniture is acted on as a whole, through its toolbar, with no point of interest. */
    fun isRoomOnly(): Boolean = toolbar != ToolbarDisplayMode.NO_TOOLBAR && poiMode == PoiDisplayMode.NO_UI

    /** Whether the furniture is acted on only through its points of interest, with no toolbar. */
    fun isPoiOnly(): Boolean = toolbar == ToolbarDisplayMode.NO_TOOLBAR && poiMode != PoiDisplayMode.NO_UI
}
