package showcase

import android.view.View

/**
 * The action buttons of a showcase: a label and an action for each of its two buttons. A null or
 * blank label hides its button; the default has none.
 */
open class ShowcaseButtons {
    open val firstLabel: String?
        get() = null

    open val secondLabel: String?
        get() = null

    /** Runs the first button's action. */
    open fun onFirstClicked(view: View) {
        // The default shows no first button, so it is never clicked.
    }

    /** Runs the second button's action. */
    open fun onSecondClicked(view: View) {
        // The default shows no second button, so it is never clicked.
    }
}
