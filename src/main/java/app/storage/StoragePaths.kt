package app.storage

import com.talrerel.osmose.core.model.application.Model
import com.talrerel.osmose.core.model.enums.application.DirectoryType
import java.io.File

/**
 * The app's storage folders, by kind.
 */
object StoragePaths {

    /** The folder of [type] files, created when missing. */
    @JvmStatic
    fun directory(type: DirectoryType): File = File(Model.files().directoryFor(type)).also { it.mkdirs() }
}
