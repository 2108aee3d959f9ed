/*
 * Finds the loading item inside the presenter's catalog view, sets its text from a string resource
 * and wraps the item in a ViewHelper.
 */
package app.splashscreen

import android.view.View
import android.widget.TextView
import com.talrerel.osmose.android.seguin.R
import showcase.ViewHelper

class LoadingItemLookup(private val holder: SplashScreenPresenter) : () -> ViewHelper {
    override operator fun invoke(): ViewHelper {
        val loadingMessage = com.bumptech.glide.c_2.r(this.holder, R.string.loading)
        // The !! throws if the catalog view has no item_loading_layout. The cast below needs
        // item_loading_text to be a TextView.
        val item = this.holder.catalogView.findViewById<View>(R.id.item_loading_layout)!!
        val helper = ViewHelper(item)
        (helper.view.findViewById<View>(R.id.item_loading_text) as TextView).text = loadingMessage
        return helper
    }
}
