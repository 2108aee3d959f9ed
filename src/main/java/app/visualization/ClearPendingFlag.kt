/*
 * Cancels a pending reveal, so AnimateOnceAction then does nothing.
 */
package app.visualization

class ClearPendingFlag(private val state: AnimationState) : () -> Unit {

    override fun invoke() {
        state.pending = false
    }
}
