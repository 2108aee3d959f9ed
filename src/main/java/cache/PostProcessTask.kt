package cache

import app.cache.postProcess
import com.talrerel.osmose.android.activities.splashscreen.SplashScreenActivity
import com.talrerel.osmose.android.services.CacheService
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * The coroutine block that runs the post process of the downloaded catalogue (then the files
 * download) for the service, as launched on its download scope. The third argument is the
 * continuation a compiled lambda would hold; it is not used.
 */
class PostProcessTask(
    private val service: CacheService,
    private val mode: SplashScreenActivity.SplashscreenDownloadMode,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : (CoroutineScope, Continuation<Unit>) -> Any? {
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? =
        suspend { service.postProcess(mode) }.startCoroutineUninterceptedOrReturn(continuation)
}
