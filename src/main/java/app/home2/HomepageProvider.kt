/*
 * Supplies the slide fragment's homepage by looking up the long "HOMEPAGE_KEY" argument in the
 * HOMEPAGES cache table and returning the first match, or null when none matches.
 * StorageHolder.instance and the fragment's arguments must both exist, or the lookup throws.
 */
package app.home2

import app.api.ApiEndpointType as CacheType
import app.cache.tables.HomepageCache
import com.talrerel.osmose.android.activities.fragments.home.SlideHomepageFragment
import com.talrerel.osmose.core.model.objects.server.HomePage
import storage.StorageHolder

internal class HomepageProvider(
    private val slideFragment: SlideHomepageFragment,
) : () -> HomePage? {
    override fun invoke(): HomePage? =
        (
            (
                StorageHolder
                    .instance!!
                    .database
                    .getCache(CacheType.HOMEPAGES) as HomepageCache
            ).findById(slideFragment.requireArguments().getLong("HOMEPAGE_KEY"))
        ).firstOrNull() as HomePage?
}
