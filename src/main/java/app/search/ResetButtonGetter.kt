package app.search

import android.widget.TextView
import com.talrerel.osmose.android.seguin.R

class ResetButtonGetter(
    private val panel: SearchFormView,
) : () -> TextView {

    /**
     * The reset button is found on every call; the result is not kept.
     */
    override fun invoke(): TextView =
        panel.findViewById<TextView>(R.id.string_search_reset)
}
