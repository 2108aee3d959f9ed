/*
 * Adapts a fragment into a no-argument function whose call runs the fragment's onPrepare.
 */
package app.ui.screens

import com.talrerel.osmose.android.activities.fragments.BaseFragment

class BaseFragmentCallAction(
    private val fragment: BaseFragment<*>
) : () -> Unit {
    override operator fun invoke() {
        fragment.onPrepare()
    }
}
