/*
 * Writes a report's first line to a file stream, choosing columns by scope: theme scopes get seven
 * product and theme columns, all others three furniture and configuration columns.
 */
package app.configurator.furniture

import com.talrerel.osmose.core.model.application.FileStream

class ReportHeaderWriter(
    private val scope: ProductScope,
) : (FileStream) -> Unit {
    override fun invoke(stream: FileStream) {
        // Any scope with forThemes set, such as ALL_FURNITURE_THEMES or DRIVER_THEMES, takes this
        // branch.
        if (scope.forThemes) {
            val header =
                (
                    arrayOf(
                        "Inspi reference",
                        "Client reference",
                        "Product name",
                        "Theme id",
                        "Theme name",
                        "Theme photo",
                        "Configuration ID",
                    )).asList(
                )
            // The column list goes through d_2.s and its result is appended.
            stream.append(
                com.bumptech.glide.d_2.s(header),
            )
        } else {
            stream.append(
                com.bumptech.glide.d_2.s(
                    (
                        arrayOf(
                            "furniture_id",
                            "configuration_reference",
                            "configuration_id",
                        )).asList(
                    ),
                ),
            )
        }
    }
}
