/*
 * Offers the labels in SORT_ITEMS_KEY as a single-choice list, with SELECTED_ITEM_KEY pre-checked
 * and an ItemSelectListener. canDismiss turns selectedKey back into a ProjectSorting by comparing
 * it with the host fragment's labels, saves its ordinal as PROJECT_SORTING, calls
 * ItemSorting.invalidateProjectSorting and refreshes the projects screen.
 */
package app.dialogs

import androidx.appcompat.app.AlertDialog
import app.bootstrap.Screen
import app.callbacks.SortHost
import app.prefs.AppSettingsStore
import app.prefs.SettingsDefaults
import com.talrerel.osmose.android.activities.BaseActivity
import com.talrerel.osmose.android.activities.fragments.projects.ProjectFragment
import com.talrerel.osmose.core.model.enums.project.ProjectSorting
import com.talrerel.osmose.core.model.objects.runtime.ItemSorting

/**
 * A dialog to choose the project sorting.
 */
class SortDialog : BaseDialog() {
    companion object : SortDialogCompanion

    @JvmField
    var host: SortHost? = null
    @JvmField
    var selectedKey: String? = null

    /** The host (see host), as the project screen sets it back after a recreation. */
    var listener: SortHost?
        get() = host
        set(value) {
            host = value
        }

    override fun clearCallback() {
        super.clearCallback()
        host = null
    }

    override fun applyContent(builder: AlertDialog.Builder) {
        // Without SELECTED_ITEM_KEY the index defaults to 0, checking the first label.
        val items = arguments!!.getSerializable("SORT_ITEMS_KEY") as ArrayList<String>
        builder.setSingleChoiceItems(
            items.toTypedArray(),
            arguments!!.getInt("SELECTED_ITEM_KEY", 0),
            ItemSelectListener(this, items)
        )
    }

    override fun canDismiss(): Boolean {
        // Saving needs both host and selectedKey; either way the method returns true, so the
        // dialog may close.
        host?.run {
            selectedKey?.also { key ->
                val fragment = this as ProjectFragment
                val context = fragment.requireContext()
                // A label matching no option falls back to the default sorting; the stored value
                // is the enum ordinal.
                val sorting = ProjectSorting.values()
                    .firstOrNull { option -> key == fragment.getSortLabel(option) }
                    ?: SettingsDefaults.DEFAULT_PROJECT_SORTING

                AppSettingsStore.putInt(context, "PROJECT_SORTING", sorting.ordinal)
                ItemSorting.invalidateProjectSorting()
                (fragment.controller!! as BaseActivity).updateScreens(Screen.PROJECTS)
            }
        }
        return true
    }
}
