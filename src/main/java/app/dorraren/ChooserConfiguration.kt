package app.dorraren

/** A chooser section: its source, its groups, its label and the targets of the chosen part. */
typealias ChooserConfiguration = ShadeSelection
