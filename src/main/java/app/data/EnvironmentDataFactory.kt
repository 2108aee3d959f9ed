/*
 * Builds a new CaptureUpdateManager around the given data layer on each call.
 */
package app.data

import app.capture.CaptureUpdateManager

object EnvironmentDataFactory : (DataLayer) -> CaptureUpdateManager {
    override fun invoke(dataLayer: DataLayer): CaptureUpdateManager {
        return CaptureUpdateManager(dataLayer)
    }
}
