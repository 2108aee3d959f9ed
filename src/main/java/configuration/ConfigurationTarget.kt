package configuration

/** What the part chooser is opened for: the kind of target, the configuration, its items. */
typealias ConfigurationTarget = app.configurator2.TargetSelection
