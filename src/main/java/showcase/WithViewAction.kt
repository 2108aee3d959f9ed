package showcase

/** Action with the view: runs [action] on the scope and ignores the given callback. */
internal class WithViewAction(val action: (ViewScope) -> Unit) : (ViewScope, () -> Unit) -> Unit {
    /**
     * The callback is never called; only the scope reaches action.
     */
    override fun invoke(scope: ViewScope, callback: () -> Unit) = action(scope)
}
