/*
 * Removes the holder's image from the home controller if the fragment still has a listener;
 * otherwise it does nothing.
 */
package app.home2

import app.home.HomeController
import com.talrerel.osmose.android.activities.fragments.home.SlideTrendFragment

class SlideTrendPhotoRemover(private val fragment: SlideTrendFragment) : (InteractiveImageHolder) -> Unit {
    override fun invoke(holder: InteractiveImageHolder) {
        if (SlideTrendFragment.listenerOf(fragment) != null) {
            val listener = SlideTrendFragment.listenerOf(fragment)!!
            (listener as HomeController).removeListener(holder.interactiveImage)
        }
    }
}
