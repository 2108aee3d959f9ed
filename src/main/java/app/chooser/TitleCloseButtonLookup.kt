/*
 * Finds the title close button by searching the holder's top view rather than the chooser's own
 * views.
 */
package app.chooser

import com.talrerel.osmose.android.seguin.R
import com.talrerel.osmose.android.util.views.TalrerelImageButton

class TitleCloseButtonLookup(private val holder: ConfiguratorToolsHolder) : () -> TalrerelImageButton {
  override fun invoke() =
    holder.topView.findViewById<TalrerelImageButton>(R.id.fragment_configurator_title_close_button)
}
