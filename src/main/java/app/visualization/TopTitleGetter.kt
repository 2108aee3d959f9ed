/*
 * Finds the top title text view under the top bar's root view on each invocation.
 */
package app.visualization

import android.widget.TextView
import com.talrerel.osmose.android.seguin.R

internal class TopTitleGetter(
    private val topBar: TopBar
) : Function0<TextView> {

  override fun invoke(): TextView {
    return topBar.topBarRoot.findViewById(R.id.fragment_visualization_top_title)
  }
}
