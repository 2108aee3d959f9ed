/*
 * Runs the configurator's animated reveal only while AnimationState.pending is set, which
 * ClearPendingFlag can also reset.
 */
package app.visualization

import app.animation.AnimationMode
import com.talrerel.osmose.android.activities.fragments.visualization.VisualizationMainFragment

class AnimateOnceAction(
    private val state: AnimationState,
    private val fragment: VisualizationMainFragment
) : (ToolViewController) -> Boolean {

    override fun invoke(controller: ToolViewController): Boolean {
        // Clearing the flag first makes later calls skip this block; true is returned either way.
        if (state.pending) {
            controller.animationType = AnimationMode.ANIMATE
            state.pending = false
            fragment.showConfigurator()
        }
        return true
    }
}
