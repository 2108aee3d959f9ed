/*
 * Shows the screenshot fragment as an overlay. It empties the activity's overlay container, adds
 * the fragment there with fade animations, then fades the container in.
 */
package app.visualization

import androidx.fragment.app.FragmentManager
import app.ui.AnimationType
import app.ui.AnimatorFactory
import com.talrerel.osmose.android.activities.BaseActivity
import com.talrerel.osmose.android.activities.fragments.ScreenshotatorFragment
import com.talrerel.osmose.android.activities.fragments.visualization.VisualizationMainFragment

internal class ScreenshotatorOpenAction(private val fragment: VisualizationMainFragment) :
    Function2<ToolViewController, FragmentManager, Unit> {

  override fun invoke(tool: ToolViewController, manager: FragmentManager) {
    // Throws if the fragment's activity is not a BaseActivity.
    val activity = fragment.activity as BaseActivity
    val newFragment = ScreenshotatorFragment()
    // Old overlay views are cleared first, so only the new fragment's view remains.
    activity.overlayContainer().removeAllViews()
    // commitNow runs the add synchronously, so the fragment is attached before the alpha animation
    // starts.
    manager.beginTransaction()
        .setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out)
        .add(activity.overlayContainer().id, newFragment, "ScreenshotatorFragmentTag")
        .commitNow()
    AnimatorFactory.animate(activity.overlayContainer(), AnimationType.ALPHA_IN).start()
  }
}
