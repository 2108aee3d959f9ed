/*
 * Holds one file and, when invoked with a controller and fragment manager, passes that file to the
 * controller's loadFile.
 */
package app.visualization

import androidx.fragment.app.FragmentManager
import java.io.File

class LoadFileAction(
    val file: File,
) : (ToolViewController, FragmentManager) -> Unit {
    override fun invoke(
        t: ToolViewController,
        fm: FragmentManager,
    ) {
        t.loadFile(file)
    }
}
