package app.visualization

import android.view.View
import showcase.BaseChooserHolder

/**
 * The view holder of a recap panel that only holds its root view (its list is set up by the
 * fragment); [kind] tells which panel it is.
 */
class EmptyViewHolder(val kind: Int, view: View) : BaseChooserHolder(view)
