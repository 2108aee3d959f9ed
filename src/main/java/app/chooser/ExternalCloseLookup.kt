package app.chooser

import android.view.View
import com.talrerel.osmose.android.seguin.R

class ExternalCloseLookup(private val holder: ConfiguratorToolsHolder) : () -> View {
  /**
   * Finds the external close view in the holder by id.
   */
  override fun invoke(): View = holder.findView(R.id.fragment_part_chooser_external_close)
}
