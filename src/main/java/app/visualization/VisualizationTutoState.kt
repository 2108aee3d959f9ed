/*
 * Lists the overlay steps for VisualizationTutoViewHolder.setContent, each fixing
 * isSimpleTextView. Only AR_NEEDS_FURNITURE, AR_MARKERLESS_INIT and AR_MARKERLESS_NEEDS_CLICK are
 * true; moving among those three reuses the current layout instead of inflating a new one.
 */
package app.visualization

enum class VisualizationTutoState {
    EMPTY {
        override val isSimpleTextView = false
    },

    // AR tracking
    AR_MARKER_INITIALIZING {
        override val isSimpleTextView = false
    },
    AR_MARKER_SEARCH {
        override val isSimpleTextView = false
    },
    AR_NEEDS_FURNITURE {
        override val isSimpleTextView = true
    },

    // AR tracking
    AR_MARKERLESS_INIT {
        override val isSimpleTextView = true
    },
    AR_MARKERLESS_NEEDS_CLICK {
        override val isSimpleTextView = true
    },

    // white page
    WHITEPAGE_CAMERA {
        override val isSimpleTextView = false
    },
    WHITEPAGE_EDITION_STEP1 {
        override val isSimpleTextView = false
    },
    WHITEPAGE_EDITION_STEP2 {
        override val isSimpleTextView = false
    },
    ;

    /**
     * True if this state is only a text(ar-text).
     */
    abstract val isSimpleTextView: Boolean
}
