/*
 * Closes the screenshot screen: removes the fragment tagged ScreenshotatorFragmentTag with a fade,
 * then fades out the activity's root layout.
 */
package app.visualization

import androidx.fragment.app.FragmentManager
import app.ui.AnimationType
import app.ui.ViewAnimator
import com.talrerel.osmose.android.activities.BaseActivity
import com.talrerel.osmose.android.activities.fragments.visualization.VisualizationMainFragment

class RemoveScreenshotFragment(
    private val fragment: VisualizationMainFragment
) : (ToolViewController, FragmentManager) -> Unit {

    override fun invoke(
        controller: ToolViewController,
        fragmentManager: FragmentManager
    ) {
        // The fragment must be attached to a BaseActivity; otherwise the cast throws before
        // anything is removed.
        val baseActivity = fragment.activity as BaseActivity

        // This transaction comes straight from fragmentManager, not controller.beginTransaction,
        // and carries fade-in and fade-out animations; commitNow runs it synchronously.
        fragmentManager
            .findFragmentByTag("ScreenshotatorFragmentTag")
            ?.let { screenshotator ->
                fragmentManager
                    .beginTransaction()
                    .setCustomAnimations(
                        android.R.anim.fade_in,
                        android.R.anim.fade_out
                    )
                    .remove(screenshotator)
                    .commitNow()
            }

        // The root layout fades out even when no screenshot fragment was found.
        ViewAnimator
            .animate(baseActivity.rootLayout, AnimationType.ALPHA_OUT)
            .start()
    }
}
