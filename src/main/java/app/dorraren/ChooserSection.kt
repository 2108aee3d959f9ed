package app.dorraren

/** A section of a chooser: one group of instances, with its title. */
typealias ChooserSection = InstanceGroup
