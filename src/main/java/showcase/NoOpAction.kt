/*
 * A stateless singleton function whose call returns Unit and does nothing.
 */
package showcase

/** No-op action. */
internal object NoOpAction : () -> Unit {
    override fun invoke() = Unit
}
