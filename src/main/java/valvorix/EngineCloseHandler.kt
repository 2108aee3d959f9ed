/*
 * Completion handler that releases the engine's dispatcher through EngineResources, whether or not
 * there is a cause.
 */
package valvorix

class EngineCloseHandler(engine: AbstractEngine) : Function1<Throwable?, Unit> {
    val `$engine`: AbstractEngine
    override fun invoke(cause: Throwable?) {
        EngineResources.release(this.`$engine`.dispatcher)
    }

    init {
        this.`$engine` = engine
    }
}
