package app.dorraren

internal object DisposeOp : Function1<ControllerOperation, Unit> {
    /** The operation, as the Java callers name it. */
    @JvmField
    val instance: DisposeOp = this

    /**
     * Only refreshes the screen, and keeps no state between calls.
     */
    override fun invoke(controller: ControllerOperation) {
        controller.refresh()
    }
}
