/*
 * Looks up the chooser's main content view in the holder. The cast fails if it is not a ViewGroup.
 */
package app.chooser

import android.view.ViewGroup
import com.talrerel.osmose.android.seguin.R

class MainContentLookup(private val holder: ConfiguratorToolsHolder) : () -> ViewGroup {
  override fun invoke(): ViewGroup = holder.findView(R.id.fragment_part_chooser_main_content) as ViewGroup
}
