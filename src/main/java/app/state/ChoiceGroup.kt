package app.state

/**
 * A named group of choices: the name of each choice and the group each choice stands for, in the
 * same order.
 */
class ChoiceGroup(
    private val groupName: String,
    val names: List<String>,
    val elements: List<ChoiceGroup>
) {
    fun name(): String = groupName

    companion object {
        /** What the group's hash is computed from: the groups of its choices. */
        @JvmStatic
        fun sizeSource(owner: ChoiceGroup): List<ChoiceGroup> = owner.elements
    }
}
