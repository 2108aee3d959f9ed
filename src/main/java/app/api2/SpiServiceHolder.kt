package app.api2

import com.talrerel.osmose.android.api.SpiAuthentication
import com.talrerel.osmose.android.api.SpiService

/**
 * The SPI services built so far, kept in ServiceProvider: the authentication service, and the
 * project service with the URL it was built for.
 */
internal object SpiServiceHolder {
    var authenticationService: SpiAuthentication?
        get() = ServiceProvider.authentication
        set(value) {
            ServiceProvider.authentication = value
        }

    @Suppress("UNCHECKED_CAST")
    var session: Pair<String, SpiService>?
        get() = ServiceProvider.session as Pair<String, SpiService>?
        set(value) {
            ServiceProvider.session = value
        }
}
