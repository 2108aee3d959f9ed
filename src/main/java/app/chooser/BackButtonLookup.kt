/*
 * Looks up the chooser's back button view in the holder each time it is invoked.
 */
package app.chooser

import android.view.View
import com.talrerel.osmose.android.seguin.R

class BackButtonLookup(private val holder: ConfiguratorToolsHolder) : () -> View {
  override fun invoke(): View = holder.findView(R.id.fragment_part_chooser_back)
}
