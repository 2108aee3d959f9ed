/*
 * Loads the listing that a home-page shortcut's target reference points to. The reference is
 * mapped through ListingQuery and then through ListingLoader in HOME_SHORTCUT mode on the
 * computation scheduler. The result reaches CatalogItemSecondConsumer, or ProjectErrorConsumer on
 * failure, on the main thread, and the observer is returned for disposal.
 */
package app.home

import app.model.listing.ListingMode
import app.model.listing.ListingLoader
import app.model.listing.ListingQuery
import com.talrerel.osmose.core.model.objects.server.HomePageShortcut

class HomeShortcutTargetAction(
    private val fragment: HomeController,
    private val shortcut: HomePageShortcut
) : Function0<io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver<*>> {
    override fun invoke(): io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver<*> {
        // Read before anything is subscribed, so a detached controller throws here and no work
        // starts.
        val activity = fragment.activity!!
        val reference = shortcut.targetReference()
        val source = io.reactivex.rxjava3.core.Single.just(reference)
        val query = source.map(ListingQuery(reference))
        val single = query.map(
            ListingLoader(
                activity,
                ListingMode.HOME_SHORTCUT
            )
        )
            .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.computation())
            .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
        val observer = io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver(
            CatalogItemSecondConsumer(fragment),
            ProjectErrorConsumer(fragment)
        )
        single.subscribe(observer)
        return observer
    }
}
