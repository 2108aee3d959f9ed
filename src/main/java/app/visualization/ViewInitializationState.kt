package app.visualization

import android.os.Bundle

/**
 * What the configurator screen still has to show once its views are made: [flag] while it waits,
 * and the tutorial view to show then ([tutoViewIsPending], null for none).
 */
class ViewInitializationState {
    @JvmField
    var flag: Boolean = false

    @JvmField
    var tutoViewIsPending: VisualizationTutoState? = null

    /** Same as [flag], as the screen's state update names it. */
    var pending: Boolean
        get() = flag
        set(value) {
            flag = value
        }

    /** The saved state the views are restored from once they are made (null for none). */
    @JvmField
    var savedState: Bundle? = null
}
