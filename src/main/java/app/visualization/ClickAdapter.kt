package app.visualization

import android.view.View

/**
 * Click listener of the recap's buttons: runs the button's action with the clicked view ([kind]
 * 0, the only kind the recap gives).
 */
internal class ClickAdapter(private val kind: Int, private val action: Function1<*, *>) : View.OnClickListener {
    override fun onClick(view: View) {
        @Suppress("UNCHECKED_CAST")
        when (kind) {
            0 -> (action as (View) -> Any?).invoke(view)
            else -> throw IllegalArgumentException("Unknown click kind $kind")
        }
    }
}
