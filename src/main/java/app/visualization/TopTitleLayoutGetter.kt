/*
 * Finds the top title layout under the top bar's root view each time it is called.
 */
package app.visualization

import android.view.View
import com.talrerel.osmose.android.seguin.R

class TopTitleLayoutGetter(
    private val topBar: TopBar
) : Function0<View> {

  override fun invoke(): View {
    return topBar.topBarRoot.findViewById(R.id.fragment_visualization_top_title_layout)
  }
}
