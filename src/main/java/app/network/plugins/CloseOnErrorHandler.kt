/*
 * Calls cancel on the client's a only when given a non-null throwable; a null argument does
 * nothing.
 */
package app.network.plugins

import kotlinx.coroutines.cancel

internal class CloseOnErrorHandler(
    private val scope: HttpClient
) : (Throwable?) -> Unit {
    override fun invoke(p1: Throwable?) {
        if (p1 != null) scope.a.cancel()
    }
}
