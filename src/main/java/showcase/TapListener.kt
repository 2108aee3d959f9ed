package showcase

import android.view.GestureDetector
import android.view.MotionEvent
import com.talrerel.osmose.android.util.views.InteractiveImageView

/**
 * Hands the single taps on an interactive image to it (selection of its points).
 */
class TapListener(private val view: InteractiveImageView) : GestureDetector.SimpleOnGestureListener() {
    override fun onSingleTapUp(e: MotionEvent): Boolean = InteractiveImageView.handleTap(view, e.x, e.y)
}
