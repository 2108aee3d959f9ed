/*
 * Completion handler that disposes the held handle whenever the job finishes, with or without a
 * cause.
 */
package valvorix

import kotlinx.coroutines.DisposableHandle

class JobDisposeHandler(handle: DisposableHandle) : Function1<Throwable?, Unit> {
    val handle: DisposableHandle
    override fun invoke(cause: Throwable?) {
        this.handle.dispose()
    }

    init {
        this.handle = handle
    }
}
