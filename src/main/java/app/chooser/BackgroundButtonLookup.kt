/*
 * Looks up the chooser's background button view in the holder on each invocation.
 */
package app.chooser

import android.view.View
import com.talrerel.osmose.android.seguin.R

class BackgroundButtonLookup(private val holder: ConfiguratorToolsHolder) : () -> View {
  override fun invoke(): View = holder.findView(R.id.fragment_part_chooser_background)
}
