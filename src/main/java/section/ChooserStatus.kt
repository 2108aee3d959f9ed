package section

/** The part chooser's current state. */
class ChooserStatus(@JvmField val state: ChooserState)
