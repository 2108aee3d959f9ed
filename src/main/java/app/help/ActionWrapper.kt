package app.help

/** Function adapter that forwards invoke() to a given action. */
internal class ActionWrapper(
    private val action: () -> Unit,
) : () -> Unit {
    /**
     * Exceptions thrown by action reach the caller unchanged.
     */
    override fun invoke() {
        action()
    }
}
