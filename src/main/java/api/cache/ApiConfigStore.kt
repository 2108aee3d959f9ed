/*
 * Holds the per-endpoint API setup for a download and builds the reactive flows that store each
 * endpoint's fetched data in its cache. resetEndpoints must run first: it reads the api mode,
 * rebuilds one ApiInfo per endpoint, fixes the order endpoints are processed in and records a
 * server-diff flag per endpoint type. buildFlow then uses that mode and flag map to run an
 * optional diff, cache the objects, refresh the table date, store everything through one flattener
 * and optionally refresh holders, while jsonRequestFlow serves the JSONS endpoint. The companion
 * maps endpoints to their ApiEndpointType and keeps the shared instance.
 */
package api.cache

import app.api.ApiEndpointType
import app.api.CacheManager
import app.api.HolderListFlattener
import app.bootstrap.ServiceLocator
import app.sqlquery.RefreshDateSource
import app.sqlquery.ValueMap
import com.talrerel.osmose.core.model.application.Model
import com.talrerel.osmose.core.model.enums.api.APIEndpoint
import com.talrerel.osmose.core.model.enums.api.ApiCallMode
import com.talrerel.osmose.core.model.enums.api.ApiMode
import com.talrerel.osmose.core.model.enums.api.ApiType
import com.talrerel.osmose.core.model.objects.runtime.api.ApiCall
import storage.DatabaseFactory
import storage.StorageAccessors

class ApiConfigStore {
    /**
     * One ApiInfo per APIEndpoint value, rebuilt by resetEndpoints;
     * ApiEndpointRegistry.getEndpointConfig reads it with !!, so a missing entry throws.
     */
    internal val configs = mutableMapOf<APIEndpoint, ApiInfo>()
    /**
     * Starts as the default mode until resetEndpoints replaces it; buildFlow passes it to the diff
     * and holder-refresh steps.
     */
    private var apiMode: ApiMode = ApiMode.TALREREL
    /**
     * Processing order of endpoints; buildFlow adds an extra final step only for the endpoint that
     * ends this order.
     */
    internal val orderedEndpoints = ArrayList<APIEndpoint>()
    /**
     * Server-diff flag per endpoint type, filled at the end of resetEndpoints and passed to each
     * cache's diff and refresh flows.
     */
    private val serverDiffs = mutableMapOf<ApiEndpointType, Boolean>()

    /**
     * Collects every emitted object into one list, then maps it with JsonStoreAction bound to this
     * store; the Completable completes when that mapping succeeds, drops the mapped value, and
     * fails if any step errors.
     */
    internal fun jsonRequestFlow(objects: io.reactivex.rxjava3.core.Flowable<Any>): io.reactivex.rxjava3.core.Completable {
        val mapParse = objects.toList()
        val concatMap = JsonStoreAction(this)
        val concat = mapParse.map(concatMap)
        return io.reactivex.rxjava3.core.Completable.fromSingle(concat)
    }

    /**
     * Builds the storage flow for one non-JSONS endpoint. Steps run strictly in sequence: the
     * optional server diff, then the call's cached objects, then updateDate passed through
     * RefreshDateSource for the cache's table; all their items are gathered and stored together.
     */
    internal fun buildFlow(
        endpoint: APIEndpoint,
        call: ApiCall?,
        objects: io.reactivex.rxjava3.core.Flowable<Any>,
        updateDate: io.reactivex.rxjava3.core.Flowable<Any>,
        read: kotlin.Boolean,
        force: kotlin.Boolean,
        flush: kotlin.Boolean,
    ): io.reactivex.rxjava3.core.Completable {
        val cacheManager = StorageAccessors.getDatabase()
        // Throws NullPointerException when no ApiEndpointType is declared for the endpoint; the
        // cache!! below also throws if getCache returns null.
        val cache = cacheManager.getCache(endpointTypes[endpoint]!!)
        val packageDao: CacheManager = DatabaseFactory.createDatabase()

        val diff: io.reactivex.rxjava3.core.Completable
        // The diff runs only when force is set; otherwise an already-complete Completable keeps
        // the chain shape unchanged.
        diff = if (force) {
            cache!!.diffFlow(apiMode, read, serverDiffs)
        } else {
            io.reactivex.rxjava3.core.Completable.complete()
        }
        // cached objects for the call
        val cache_call = cache!!.cacheFlow(call, objects)

        // wait for both
        val wait = io.reactivex.rxjava3.core.Flowable.concatArray(
            *arrayOf<org.reactivestreams.Publisher<Any>>(
                diff.andThen(
                    cache_call,
                ),
                // refresh date
                updateDate.compose(
                    RefreshDateSource(cache.tableName()),
                ),
            ),
        )

        // for each, store in cache
        val flattener = HolderListFlattener(packageDao, cache)
        // toList turns the whole sequence into a single list, so the flattener gets one batch on
        // the computation scheduler; an error upstream fails the flow before anything is stored.
        var flow = wait.toList().toFlowable().observeOn(io.reactivex.rxjava3.schedulers.Schedulers.computation()).flatMapCompletable(flattener, false, 1)
        // With flush, holders are refreshed only after storing completes, using the same mode and
        // server-diff flags.
        if (flush) {
            // then refresh holders
            flow = flow.andThen(
                cache.refreshFlow(apiMode, serverDiffs),
            )
        }
        if (flush) {
            // The position is checked in the shared registry's order via facade, and the extra
            // action is appended only for the endpoint at its last index.
            if (facade.orderedEndpoints
                .indexOf(endpoint) == facade.orderedEndpoints.size - 1
            ) {
                val size = 1
                flow = flow.andThen(
                    io.reactivex.rxjava3.core.Completable.fromAction(
                        com.google.android.datatransport.runtime.scheduling.jobscheduling.a_2(size),
                    ),
                )
            }
        }

        return flow
    }

    /**
     * Groups JSON file descriptors by endpoint into filesByEndpoint as (file_url, size) pairs,
     * appending to any list the map already holds.
     */
    internal fun groupJsonFiles(
        jsons: List<ValueMap>,
        filesByEndpoint: MutableMap<APIEndpoint, MutableList<Pair<String, Long>>>,
    ) {
        for (json in jsons) {
            // A missing or blank endpoint field throws NullPointerException, while names
            // APIEndpoint.from does not recognise are skipped.
            val api = json.getNonBlankString("endpoint")!!
            val endpointOrdinal = APIEndpoint.from(api)
            if (endpointOrdinal == null) {
                continue
            }
            var endpointFiles: MutableList<Pair<String, Long>>? = filesByEndpoint[endpointOrdinal]
            // An endpoint's list is created and stored on first use, before its file_url is
            // checked.
            if (endpointFiles == null) {
                endpointFiles = ArrayList<Pair<String, Long>>()
                filesByEndpoint.put(endpointOrdinal, endpointFiles)
            }
            val url = json.getNonBlankString("file_url")
            if (url == null) {
                // A missing file_url aborts the whole grouping; pairs added for earlier
                // descriptors remain in the map.
                throw IllegalArgumentException("Cannot find file_url in json api")
            }
            // Sizes are floored at 10 KiB: a file_size read as 0 gives 10240, while 50000 stays
            // 50000.
            endpointFiles.add(
                Pair(
                    url,
                    Math.max(json.getLongOrZero("file_size"), 10 * 1024L),
                ),
            )
        }
    }

    /**
     * Rebuilds all state from the current app setup. An unsupported mode throws
     * IllegalArgumentException at the first endpoint, after the clears, leaving all three
     * collections empty.
     */
    fun resetEndpoints() {
        configs.clear()
        orderedEndpoints.clear()
        serverDiffs.clear()
        // detect api mode
        this.apiMode = ServiceLocator.getAppImplementation().getApiMode()
        // Read once so the ApiInfo setup and the JSONS ordering below agree.
        val cachedJsonEnabled = Model.controller().isCachedJsonEnabled()

        // init api set for each endpoint
        for (endpoint in APIEndpoint.values()) {
            // Every APIEndpoint gets an ApiInfo, including endpoints never added to
            // orderedEndpoints.
            val info = ApiInfo(endpoint, cachedJsonEnabled)

            // init api types and dynamic json call
            when (apiMode) {
                // In the default mode every endpoint gets the same single type and no extra call.
                ApiMode.TALREREL -> info.types.add(ApiType.TALREREL)
                // In the other mode only CATEGORIES and FURNITURES get dedicated types and calls;
                // all remaining endpoints fall back to the default type.
                ApiMode.HOME_BY_ME -> when (endpoint) {
                    APIEndpoint.CATEGORIES -> {
                        info.types.add(ApiType.HBM_CATEGORIES)
                        info.removeType(ApiType.HBM_CATEGORIES)
                        info.addCall(
                            ApiCall(
                                ApiType.HBM_CATEGORIES,
                                ApiCallMode.GET,
                                "https://byme.s3-eu-west-1.amazonaws.com/data/appConfig/40/prod/furniture.json",
                                null,
                                null,
                                null,
                                null,
                            ),
                            true,
                        )
                        info.types.add(ApiType.HBM_CATEGORIES_TRANSLATIONS)
                        info.addCall(
                            ApiCall(
                                ApiType.HBM_CATEGORIES_TRANSLATIONS,
                                ApiCallMode.GET,
                                "https://platform.by.me/assets/locales/fr/translation.json",
                                null,
                                null,
                                null,
                                null,
                            ),
                            true,
                        )
                    }

                    APIEndpoint.FURNITURES -> {
                        info.types.add(ApiType.HBM_FURNITURES)
                        info.types.add(ApiType.HBM_FURNITURES_END)
                        // FURNITURES gets two types, the second backed by a FAKE-mode call with no
                        // URL.
                        info.addCall(
                            ApiCall(
                                ApiType.HBM_FURNITURES_END,
                                ApiCallMode.FAKE,
                                null,
                                null,
                                null,
                                null,
                                null,
                            ),
                            true,
                        )
                    }

                    else -> info.types.add(ApiType.TALREREL)
                }

                else -> throw IllegalArgumentException("Unsupported api mode : " + apiMode)
            }

            configs.put(endpoint, info)
        }

        // The first endpoints are the same in both modes: USER_INFOS, JSONS only when cached JSON
        // is enabled, then VERSION through CATALOG_CONFIGURATIONS.
        orderedEndpoints.add(APIEndpoint.USER_INFOS)
        if (cachedJsonEnabled) {
            orderedEndpoints.add(APIEndpoint.JSONS)
        }
        orderedEndpoints.add(APIEndpoint.VERSION)
        orderedEndpoints.add(APIEndpoint.LANGS)
        orderedEndpoints.add(APIEndpoint.CATALOG_LANG_LINKS)
        orderedEndpoints.add(APIEndpoint.CATALOGS)
        orderedEndpoints.add(APIEndpoint.CATALOG_CONFIGURATIONS)

        when (apiMode) {
            // The default mode then appends each required endpoint not already listed, in enum
            // declaration order, so the fixed prefix is never duplicated.
            ApiMode.TALREREL -> for (endpoint in APIEndpoint.values()) {
                if (endpoint.isRequired && !orderedEndpoints.contains(endpoint)) {
                    orderedEndpoints.add(endpoint)
                }
            }

            // The other mode appends these four endpoints instead, whether or not they are marked
            // required.
            ApiMode.HOME_BY_ME -> {
                orderedEndpoints.add(APIEndpoint.CATEGORIES)
                orderedEndpoints.add(APIEndpoint.FURNITURES)
                orderedEndpoints.add(APIEndpoint.DOCUMENTS)
                orderedEndpoints.add(APIEndpoint.COMPANIES)
            }

            else -> throw IllegalArgumentException("Unsupported api mode : " + apiMode)
        }

        // now that api call are set, add the server diff
        for (endpoint in APIEndpoint.values()) {
            // Endpoints without an ApiEndpointType get no flag. getEndpointConfig reads the shared
            // instance's configs, so this loop relies on this store being ApiConfigStore.instance.
            val endpointType = endpointTypes[endpoint]
            if (endpointType != null) {
                serverDiffs.put(
                    endpointType,
                    ApiEndpointRegistry.getEndpointConfig(endpoint).serverDiff(),
                )
            }
        }
    }

    companion object {
        /**
         * Maps each endpoint to its ApiEndpointType; if two types share an endpoint, the one
         * declared later wins because put overwrites.
         */
        private val endpointTypes = LinkedHashMap<APIEndpoint, ApiEndpointType>()

        init {
            for (endpointType in ApiEndpointType.values()) {
                endpointTypes.put(endpointType.endpoint, endpointType)
            }
        }

        /**
         * Created on the first read of ApiEndpointRegistry.registry and reused after that.
         */
        internal var instance: ApiConfigStore? = null

        // shared registry
        @JvmField
        val facade = ApiEndpointRegistry

        /**
         * The post process of a download, once every endpoint is stored: the cache state records
         * that the catalogue's data is complete. Returns the download's progress at its end (where
         * the documents start).
         */
        suspend fun runPostProcess(): Int = kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.IO) {
            // Runs on Dispatchers.IO; the !! throws if the database has no open connection.
            app.api.CacheStateTable.`updateState$default`(
                app.api.CacheStateTable.instance,
                StorageAccessors.getDatabase().connection!!,
                null, true, null, null, 0, null,
            )
            download.DownloadState.computeProgress(false)
        }
    }
}
