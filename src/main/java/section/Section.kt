package section

import app.dorraren.ChooserCategory
import app.dorraren.ShadeSelection

/** A section of the part chooser: accessories, shades or themes. */
typealias Section = ChooserCategory

/** The section chosen in the configurator, with its groups and what they target. */
typealias SectionSelection = ShadeSelection
