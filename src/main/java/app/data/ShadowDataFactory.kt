/*
 * Builds a new VideoMapper around the given data layer on each call.
 */
package app.data

import app.catalog2.VideoMapper

object ShadowDataFactory : (DataLayer) -> VideoMapper {
    override fun invoke(dataLayer: DataLayer): VideoMapper {
        return VideoMapper(dataLayer)
    }
}
