/*
 * Builds the download of one API's data into the local cache and subscribes to it, choosing
 * between two paths with apiInfo.usesServerDiff(). With a server diff, it zips the table's stored
 * ids with its last refresh timestamp and feeds that through ObjectsToRemoveFetcher and
 * ObjectRemover. It falls back to DiffFetcher, and passes everything to CacheDownloader.onApiData
 * as one request. Otherwise it sends each prepared call through onApiData in turn. Either path
 * delivers results on the main thread to DownloadProgressConsumer, errors to
 * DownloadErrorConsumer, and runs DispatchRunnable on completion.
 */
package app.cache

import android.util.Log
import api.cache.ApiInfo
import api.cache.CacheDownloader
import api.cache.ObjectRemover
import api.cache.TableStateZipper
import app.api2.ApiCallBuilder
import app.api2.DateCacher
import app.api2.DateFromHash
import app.api2.DiffFetcher
import app.api2.ObjectsToRemoveFetcher
import app.api2.TimeSupplier
import app.cache.tables.BaseTable
import app.home.DispatchRunnable
import com.talrerel.osmose.android.activities.splashscreen.SplashScreenActivity
import com.talrerel.osmose.android.services.CacheService
import com.talrerel.osmose.core.model.enums.api.ApiCallMode
import com.talrerel.osmose.core.model.enums.api.ApiType
import com.talrerel.osmose.core.model.objects.runtime.api.ApiCall
import com.talrerel.osmose.core.model.objects.server.Date
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import storage.DatabaseFactory
import storage.StorageAccessors

internal class PrepareCacheDownload(
    private val service: CacheService,
    private val mode: SplashScreenActivity.SplashscreenDownloadMode,
    private val apiInfo: ApiInfo,
    private val forced: Boolean,
) : () -> Any {

    override fun invoke(): Any {
        val flowable: Flowable<*>
        if (apiInfo.usesServerDiff()) {
            Log.d("CacheService", "Using server diff for " + apiInfo.name)
            val cachedDate = Date.cachedDate()
            // A cached Date is reused; otherwise one is derived from TimeSupplier through
            // DateFromHash and passed through DateCacher on its way out.
            val dateSource: Flowable<*> = if (cachedDate != null) {
                Flowable.just(cachedDate)
            } else {
                Observable.defer(TimeSupplier(service))
                    .map(DateFromHash.instance)
                    .toFlowable(BackpressureStrategy.BUFFER)
                    .map(DateCacher.instance)
            }
            val endpoint = apiInfo.endpoint
            // The !! throws a NullPointerException when the endpoint has no entry in
            // endpointTables().
            val table = StorageAccessors.getDatabase()
                .getCache(CacheDownloader.endpointTables()[endpoint]!!)
            // Single.just reads the timestamp when invoke runs, not at subscription; the ids below
            // are read lazily through fromCallable.
            val storedState = Single.just(StorageAccessors.getDatabase().getLastRefreshTimestamp(table.tableName)).cache()
            val tableState = Single.zip(
                Single.fromCallable { StorageAccessors.getDatabase().getIdsForTable(table.tableName) },
                storedState,
                TableStateZipper
            )
            // Throws at once if the endpoint provides no remove call.
            val removeCall = endpoint.toRemoveCall()!!
            // Objects deleted on the server are removed locally before the diff is applied
            val removals = tableState
                .flatMapPublisher(ObjectsToRemoveFetcher(apiInfo, removeCall))
                .flatMap(
                    ObjectRemover(StorageAccessors.getDatabase().getCache(CacheDownloader.endpointTables()[endpoint]!!)),
                    Int.MAX_VALUE
                )
            // The diff reads the refresh timestamp again, also eagerly, so it sees the value
            // stored when invoke runs.
            val diffTable = StorageAccessors.getDatabase()
                .getCache(CacheDownloader.endpointTables()[endpoint]!!)
            val diff = Single.just(StorageAccessors.getDatabase().getLastRefreshTimestamp(diffTable.tableName)).cache()
                .flatMapPublisher(DiffFetcher(apiInfo))
            // switchIfEmpty subscribes to the diff only when the removal stream completes without
            // emitting; the two trues mark this single request as both first and last, like the
            // index checks in the other branch.
            flowable = CacheDownloader.onApiData(
                apiInfo.endpoint,
                ApiCall(ApiType.TALREREL, ApiCallMode.GET, null, null, null, null, null),
                removals.switchIfEmpty(diff),
                dateSource,
                forced,
                true,
                true
            ).toFlowable()
        } else {
            Log.d("CacheService", "No server diff for " + apiInfo.name)
            val calls = ApiCallBuilder.buildCalls(service, apiInfo, false)
            val requests = ArrayList<Single<*>>()
            // One Date is created here and shared by every call in this download.
            val dateSource = Flowable.just(Date())
            val size = calls.size
            // First and last flags: with three calls they are (true,false), (false,false),
            // (false,true); a single call gets (true,true).
            for (index in 0 until size) {
                // Each element must be a Pair of ApiCall and Flowable, or these casts throw
                // ClassCastException.
                val data = calls[index] as Pair<*, *>
                val call = data.first as ApiCall
                val source = data.second as Flowable<*>
                requests.add(
                    CacheDownloader.onApiData(
                        apiInfo.endpoint,
                        call,
                        source,
                        dateSource,
                        forced,
                        index == 0,
                        index == calls.size - 1
                    )
                )
            }
            // concat subscribes to each request only after the previous one succeeds; an empty
            // call list completes at once and runs the completion action.
            flowable = Single.concat(requests)
        }
        // The consumers and the completion action run on the Android main thread, and the returned
        // Disposable cancels the whole chain.
        return flowable
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                DownloadProgressConsumer(apiInfo, service),
                DownloadErrorConsumer(service),
                DispatchRunnable(3, mode, service, apiInfo)
            )
    }
}
