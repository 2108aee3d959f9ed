/*
 * Forwards a view to the fragment's createViewContent and returns that result, as a (View) -> Any.
 */
package app.ui.screens

import android.view.View
import com.talrerel.osmose.android.activities.fragments.BaseFragment

class FragmentViewAction(
    private val fragment: BaseFragment<*>
) : (View) -> Any {
    override operator fun invoke(view: View): Any {
        return fragment.createViewContent(view)
    }
}
