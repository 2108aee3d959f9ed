package com.talrerel.osmose.core.model.application

import java.io.File

/**
 * A text file that lines are appended to, one line a call.
 */
class FileStream(val file: File) {
    constructor(path: String) : this(File(path))

    /** Appends [line] and a line break to the end of the file, creating the file when needed. */
    fun append(line: String) {
        file.parentFile?.let { if (!it.exists()) it.mkdirs() }
        file.appendText(line + "\n")
    }
}
