package app.home

import app.model.listing.ListingMode
import app.model.listing.ListingLoader
import app.model.listing.ListingQuery
import com.talrerel.osmose.core.model.objects.server.HomePageShortcut

class HomeShortcutTargetAction(
    private val fragment: HomeController,
    private val shortcut: HomePageShortcut
) : Function0<cf.i_2> {
    /**
     * Loads the listing for the shortcut's target reference and returns the subscribed observer.
     * The fragment must be attached, because its activity is asserted non-null.
     */
    override fun invoke(): cf.i_2 {
        val activity = fragment.activity!!
        val reference = shortcut.targetReference()
        val source = ue.a0_2.d(reference)
        val query = if_.e(source, ListingQuery(reference), 1)
        val single = if_.e(
            query,
            ListingLoader(
                activity,
                ListingMode.HOME_SHORTCUT
            ),
            1
        )
            .i(sf.i_2.a)
            .e(te.c_2.d())
        val observer = cf.i_2(
            0,
            CatalogItemSecondConsumer(fragment),
            ProjectErrorConsumer(fragment)
        )
        single.g(observer)
        return observer
    }
}
