package app.singletons

import app.capture.CaptureSource
import com.talrerel.osmose.core.model.objects.runtime.environments.captures.UserCapture
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * The results that the 3D view hands back to the configurator (DatabaseHolder holds the one of the
 * app): the captures taken from it, as they are taken.
 */
interface Database {
    /** Each capture taken from the 3D view (see [captureSources]), as a new user capture. */
    fun captureResults(): Flow<UserCapture>

    companion object {
        /** The photo and camera of each capture of the 3D view, published as it is written. */
        @JvmField
        val captureSources = MutableSharedFlow<CaptureSource>(extraBufferCapacity = 8)
    }
}
