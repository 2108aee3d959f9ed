package app.data

import com.talrerel.osmose.core.datalayer.cached.ServerCaptureData

object ServerCaptureDataFactory : (DataLayer) -> ServerCaptureData {
    /**
     * Returns a new ServerCaptureData on every call, bound to the given layer.
     */
    override fun invoke(dataLayer: DataLayer): ServerCaptureData {
        return ServerCaptureData(dataLayer)
    }
}
