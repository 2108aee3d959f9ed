package app.files

import java.io.File

/** This folder, made with its parents when missing, so that files can be written in it. */
fun File.directoryOf(): File {
    if (!exists()) mkdirs()
    return this
}
