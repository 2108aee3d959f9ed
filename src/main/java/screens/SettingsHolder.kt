package screens

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.talrerel.osmose.android.seguin.R
import showcase.BaseChooserHolder

/** The views of the settings screen: the list of the settings. */
class SettingsHolder(root: View) : BaseChooserHolder(root) {

    /** The list of the settings items. */
    val recyclerView: RecyclerView by lazy { findView(R.id.recycler) as RecyclerView }

    /** The text of the file (licence) chosen in the list, empty until then. */
    val fileText: TextView by lazy { findView(R.id.settings_file_text) as TextView }

    /**
     * Set while a file is being shown; the next back press then only clears it
     * (LoadingFlagResolver).
     */
    var loading = false
}
