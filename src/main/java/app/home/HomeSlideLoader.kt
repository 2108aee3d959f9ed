/*
 * Loads home slides from two database caches, trends and homepages, merges both flows and delivers
 * each slide to the home controller on the main thread. Errors go to an error display consumer,
 * and completion runs a switch action with code 0. The returned disposable cancels the whole load.
 */
package app.home

import app.api.ApiEndpointType
import app.cache.tables.HomepageCache
import app.cache.tables.TrendCache
import com.talrerel.osmose.core.model.objects.server.HomeSlide
import io.reactivex.rxjava3.schedulers.Schedulers
import storage.StorageHolder
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Flowable

internal class HomeSlideLoader(private val homeController: HomeController) : Function0<Any> {
    override fun invoke(): Any {
        val trendCache = StorageHolder.instance!!.database.getCache(ApiEndpointType.TRENDS) as TrendCache
        // The trends flow reads on the computation scheduler and is cached, so a later subscriber
        // gets its entries replayed rather than reloaded. Every item is cast to HomeSlide, and any
        // other type fails the flow.
        val trends = Flowable.create<Any>({ emitter -> trendCache.loadAll(emitter) }, BackpressureStrategy.BUFFER)
            .subscribeOn(Schedulers.computation()).cache().cast(HomeSlide::class.java)
        val homepageCache = StorageHolder.instance!!.database.getCache(ApiEndpointType.HOMEPAGES) as HomepageCache
        // mergeWith interleaves both sources as items arrive, so slide order across the two caches
        // is not fixed, and completion fires only after both finish. The homepage flow has no
        // scheduler of its own, so it loads on the thread that calls invoke.
        return trends
            .mergeWith(Flowable.create<Any>({ emitter -> homepageCache.loadAll(emitter) },
                BackpressureStrategy.BUFFER).cast(HomeSlide::class.java))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(HomeSlideConsumer(homeController),
                    ErrorDisplayConsumer(homeController),
                    SwitchRunnable(0, homeController))
    }
}
