package adapterlisteners

/** A list of configurations told of a tap on one, as the recap's list names it. */
typealias ConfigurationListener = listeners.ConfigurationClickListener
