package screens

import android.view.View
import app.ui.screens.ScreenHolder
import app.ui.screens.ScreenshotMenuListener
import app.ui.screens.ScreenshotOpenListener
import com.talrerel.osmose.android.activities.fragments.ScreenshotatorFragment
import com.talrerel.osmose.android.seguin.R

/**
 * Wires the screenshotator's tools once its views exist: each entry posts its screenshotator
 * event (see ScreenshotMenuListener for the kinds), "from file" opens the file picker for a
 * script, and "clear" clears the output.
 */
class ScreenshotatorViewInitializer(private val fragment: ScreenshotatorFragment) : (ScreenHolder) -> Unit {

    override fun invoke(holder: ScreenHolder) {
        val root = holder.containerView
        MENU_ENTRIES.forEach { (id, kind) ->
            // A layout variant without one of the entries simply does not offer it.
            root.findViewById<View>(id)?.setOnClickListener(ScreenshotMenuListener(fragment, kind))
        }
        root.findViewById<View>(R.id.screenshotator_tools_from_file)?.setOnClickListener {
            fragment.filePickerLauncher.launch("*/*")
        }
        root.findViewById<View>(R.id.screenshotator_tools_clear)
            ?.setOnClickListener(ScreenshotOpenListener(fragment, holder, fragment))
    }

    private companion object {
        /** The view of each ScreenshotMenuListener kind. */
        val MENU_ENTRIES = listOf(
            R.id.screenshotator_tools_download to 0,
            R.id.screenshotator_tools_share to 1,
            R.id.screenshotator_tools_title to 2,
            R.id.screenshotator_photo_accessories_all to 4,
            R.id.screenshotator_photo_accessories_current to 5,
            R.id.screenshotator_photo_furniture_all to 6,
            R.id.screenshotator_photo_furniture_current to 7,
            R.id.screenshotator_export_models_all to 10,
            R.id.screenshotator_export_models_current to 11,
            R.id.screenshotator_export_project_current to 12,
        )
    }
}
