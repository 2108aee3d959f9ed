/*
 * Runs CacheStartTask once on the RxJava computation scheduler, then on the Android main thread
 * runs SwitchRunnable(4, service) when it completes or ContentListener(service) if it throws,
 * returning the Disposable.
 */
package app.cache

import app.home.SwitchRunnable
import com.talrerel.osmose.android.services.CacheService
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable

internal class StartDownloadTask(
    private val service: CacheService,
    private val fullSync: Boolean,
    private val since: Long,
) : () -> Any {

    override fun invoke(): Any =
            Completable.fromRunnable(CacheStartTask(service, fullSync, since))
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    SwitchRunnable(4, service),
                    ContentListener(service)
                )
}
