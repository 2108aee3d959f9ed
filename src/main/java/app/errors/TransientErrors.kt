package app.errors

import java.net.ConnectException
import java.net.NoRouteToHostException
import java.net.UnknownHostException

/**
 * An error of the moment, caused by the network rather than by the call: it is passed on as it is
 * rather than wrapped.
 */
open class TransientErrors(message: String?, cause: Throwable? = null) : Exception(message, cause) {
    companion object {
        /** Whether [error] is transient: one of these, or a network that cannot be reached. */
        @JvmStatic
        fun check(error: Throwable): Boolean =
            error is TransientErrors ||
                error is UnknownHostException ||
                error is ConnectException ||
                error is NoRouteToHostException
    }
}
