/*
 * Builds a new TagAssigner around the given data layer on each call.
 */
package app.data

import app.catalog2.TagAssigner

object TagDataFactory : (DataLayer) -> TagAssigner {
    override fun invoke(dataLayer: DataLayer): TagAssigner {
        return TagAssigner(dataLayer)
    }
}
