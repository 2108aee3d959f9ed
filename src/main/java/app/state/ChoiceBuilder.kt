package app.state

/**
 * Describes a [ChoiceGroup] being built, named [groupName]; a callback given one may add its
 * choices.
 */
class ChoiceBuilder(val groupName: String)
