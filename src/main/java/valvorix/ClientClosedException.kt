/*
 * Thrown by EngineExecuteSuspend when the engine's job is no longer active. It can carry an
 * optional cause.
 */
package valvorix

class ClientClosedException(cause: Throwable? = null) : IllegalStateException("Client already closed") {
    override val cause: Throwable? = cause
}
