/*
 * Returns the given Context's private internal files directory.
 */
package app.storage

import android.content.Context
import java.io.File

fun getFilesDir(context: Context): File = context.filesDir
