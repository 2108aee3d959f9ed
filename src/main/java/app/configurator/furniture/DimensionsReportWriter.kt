/*
 * Writes the header of the dimensions checker report to a file stream: a title, the server value
 * of the catalog's measurement system, and a fixed maximum error line.
 */
package app.configurator.furniture

import com.talrerel.osmose.core.model.application.FileStream
import com.talrerel.osmose.core.model.objects.runtime.Configuration

class DimensionsReportWriter(
    private val configuration: Configuration,
) : (FileStream) -> Unit {
    override fun invoke(stream: FileStream) {
        stream.append(
            ("####### Dimensions checker #######\n\n" +
                "Server measurement system : " +
                configuration.requireCatalog().measurementSystem().serverValue() +
                "\n\n" +
                "Error max : 10.0/100\n\n")
        )
    }
}
