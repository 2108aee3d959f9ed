/*
 * Writes the column header row of the script execution results to a file stream: seven column
 * titles, in a fixed order, are passed to s and its result is appended.
 */
package app.configurator.furniture

import com.talrerel.osmose.core.model.application.FileStream

/**
 * Writes the header line of the script execution results.
 */
object ExecutionResultsHeaderWriter : (FileStream) -> Unit {
    override fun invoke(stream: FileStream) {
        stream.append(
            com.bumptech.glide.d_2.s(
                listOf(
                    "Inspi reference",
                    "Client reference",
                    "Product id",
                    "Product name",
                    "Theme id",
                    "Theme name",
                    "Theme photo",
                ),
            ),
        )
    }
}
