package app.dorraren

import app.configurator.ConfigurationMarker
import app.configurator.PartTimings

/** A timed step of a configuration's load. */
internal typealias LoadStep = ConfigurationMarker

/** Where the chooser actions record the timed steps of a configuration's load. */
internal object LoadTracking {
    val tracker: PartTimings
        get() = PartTimings
}
