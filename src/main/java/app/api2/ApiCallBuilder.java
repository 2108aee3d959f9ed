/*
 * Turns one ApiInfo into a list of pairs, each holding an ApiCall and a lazy Flowable that
 * performs it. buildCalls walks every ApiType of the ApiInfo, picks the cached or the direct
 * service for that type, and chooses a request object from the endpoint and the call's mode. Every
 * resulting Flowable then passes through objectsToRemoveFetcher, which adds the ContentHashWrapper
 * mapping, io scheduling and retrying. Headers of posting calls are resolved while the list is
 * built, using the GMT timestamp formatter set up in the static block.
 */
package app.api2;

import android.content.Context;

import com.talrerel.osmose.core.model.enums.api.APIEndpoint;
import com.talrerel.osmose.core.model.enums.api.APIHeader;
import com.talrerel.osmose.core.model.enums.api.ApiCallMode;
import com.talrerel.osmose.core.model.enums.api.ApiType;
import com.talrerel.osmose.core.model.objects.runtime.api.ApiCall;

import api.cache.ApiInfo;

import app.configsync.DownsToBufferedFlow;
import app.configsync.RetryObservable;


import common.CachedSession;

import io.reactivex.rxjava3.schedulers.Schedulers;

import io.reactivex.rxjava3.core.Flowable;

import kotlin.collections.CollectionsKt;


import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import okhttp3.MediaType;

public abstract class ApiCallBuilder {
    public static final SimpleDateFormat GMT_TIMESTAMP;
    /**
     * Parsed once at class load and shared by every caller; getJsonMediaType and the accessor
     * below return this same instance.
     */
    public static final MediaType jsonMediaType = MediaType.Companion.parse("application/json");

    public static final MediaType access$getJsonMediaType$p() {
        return jsonMediaType;
    }

    /** The media type of the JSON bodies of POST calls. */
    public static MediaType getJsonMediaType() {
        return jsonMediaType;
    }

    /** Same as GMT_TIMESTAMP. */
    public static final SimpleDateFormat timestampFormat;

    /**
     * Apart from header values, nothing runs while the list is built, since each Flowable only
     * issues its request when subscribed. Both services are fetched once, before the loop, and
     * shared by every pair. A null direct call, an unknown mode or an unknown header throws, and
     * no partial list is returned. With direct set, the call from directCall() is used for each
     * type in apiTypes, so two types yield two pairs for it.
     */
    public static final ArrayList buildCalls(Context context, ApiInfo apiInfo, boolean direct) {
        Flowable objectsToRemoveFetcher;
        ArrayList arrayList = new ArrayList();
        CachedSession cachedSession = ServiceProvider.cache;
        ServiceMode apiServiceModes = ServiceMode.DIRECT;
        io.reactivex.rxjava3.core.Single directApiService = ServiceProvider.getService(apiServiceModes);
        io.reactivex.rxjava3.core.Single cachedApiService = ServiceProvider.getService(ServiceMode.CACHED);
        for (ApiType apiType : apiInfo.apiTypes) {
            List<ApiCall> directCall;
            if (direct) {
                ApiCall call = apiInfo.directCall();
                if (call == null) {
                    throw new IllegalArgumentException("Cannot make a direct call for " + apiInfo);
                }
                directCall = CollectionsKt.listOf(call);
            } else {
                directCall = apiInfo.callsFor(apiType);
            }
            // The cached service is used when the api is cached and its endpoint accepts cached
            // JSON, or for any non-TALREREL type. Otherwise the direct service is used.
            io.reactivex.rxjava3.core.Single callFactory = (apiInfo.cached && apiInfo.endpoint.isCachedJsonCompatible()) || apiType != ApiType.TALREREL ? cachedApiService : directApiService;
            // The version endpoint ignores the call mode: every call gets a VersionRequest, which
            // also receives the Android context.
            if (apiInfo.endpoint == APIEndpoint.VERSION) {
                for (ApiCall apiCall : directCall) {
                    arrayList.add(new kotlin.Pair(apiCall, objectsToRemoveFetcher(apiInfo, callFactory.flatMapPublisher(new VersionRequest(apiCall, context)))));
                }
            } else {
                // Decided once per type, so all calls of this type take the same single or list
                // path.
                boolean isList = apiType.isList(apiInfo.endpoint);
                for (ApiCall apiCall2 : directCall) {
                    ApiCallMode mode = apiCall2.mode;
                    // a missing call mode maps to -1 and ends up as an unsupported mode
                    int i = mode == null ? -1 : EnumSwitchMaps.$SwitchMap$com$talrerel$osmose$core$model$enums$api$ApiCallMode[mode.ordinal()];
                    if (i != 1) {
                        if (i == 2) {
                            if (isList) {
                                // List responses are flattened by DownsToBufferedFlow, with errors
                                // not delayed and the default buffer size used for both
                                // concurrency and prefetch.
                                Flowable objectsFlowable = callFactory.flatMapPublisher(new ObjectsRequest(apiCall2)).flatMap(DownsToBufferedFlow.instance, false, Flowable.bufferSize(), Flowable.bufferSize());
                                objectsToRemoveFetcher = objectsToRemoveFetcher(apiInfo, objectsFlowable);
                                arrayList.add(new kotlin.Pair(apiCall2, objectsToRemoveFetcher));
                            } else {
                                arrayList.add(new kotlin.Pair(apiCall2, objectsToRemoveFetcher(apiInfo, callFactory.flatMapPublisher(new ObjectRequest(apiCall2)))));
                            }
                        } else if (i == 3) {
                            HashMap hashMap = new HashMap();
                            Map<String, APIHeader> map = apiCall2.headers;
                            for (Map.Entry<String, APIHeader> entry : map.entrySet()) {
                                String key = entry.getKey();
                                APIHeader value = entry.getValue();
                                int[] iArr = EnumSwitchMaps.$SwitchMap$com$talrerel$osmose$core$model$enums$api$APIHeader;
                                switch (value == null ? -1 : iArr[value.ordinal()]) {
                                    case 1:
                                        hashMap.put(key, "application/json");
                                        break;
                                    case 2:
                                        // The timestamp is formatted now, while the list is built,
                                        // so a Flowable subscribed later still carries the
                                        // build-time value, shaped as eight date digits, a T, six
                                        // time digits and a Z.
                                        hashMap.put(key, GMT_TIMESTAMP.format(Long.valueOf(System.currentTimeMillis())));
                                        break;
                                    default:
                                        // A null header descriptor maps to -1 and lands here too.
                                        throw new IllegalArgumentException("Unsuported header : " + value);
                                }
                            }
                            if (isList) {
                                Flowable postsFlowable = callFactory.flatMapPublisher(new ObjectsPostRequest(apiCall2, hashMap)).flatMap(DownsToBufferedFlow.instance, false, Flowable.bufferSize(), Flowable.bufferSize());
                                arrayList.add(new kotlin.Pair(apiCall2, objectsToRemoveFetcher(apiInfo, postsFlowable)));
                            } else {
                                arrayList.add(new kotlin.Pair(apiCall2, objectsToRemoveFetcher(apiInfo, callFactory.flatMapPublisher(new ObjectPostRequest(apiCall2, hashMap)))));
                            }
                        } else {
                            throw new IllegalArgumentException("Unsuported call mode : " + apiCall2.mode);
                        }
                    } else {
                        // Case 1 keeps the call in the result but pairs it with an empty Flowable,
                        // so a subscriber completes at once without any request.
                        arrayList.add(new kotlin.Pair(apiCall2, Flowable.empty()));
                    }
                }
            }
        }
        return arrayList;
    }

    /**
     * Each emitted item is mapped through ContentHashWrapper, subscription happens on the io
     * scheduler, and a RetryObservable labelled with the api name decides when to resubscribe;
     * retryWhen sits after subscribeOn, so resubscriptions also start on io.
     */
    public static Flowable objectsToRemoveFetcher(ApiInfo apiInfo, Flowable flowable) {
        return flowable.map(ContentHashWrapper.instance).subscribeOn(Schedulers.io()).retryWhen(new RetryObservable("Getting objects list for " + apiInfo.name));
    }

    static {
        // Output is in GMT with a literal T and Z; the fixed US locale keeps the device locale
        // from changing it.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd'T'HHmmss'Z'", Locale.US);
        GMT_TIMESTAMP = simpleDateFormat;
        TimeZone timeZone = TimeZone.getTimeZone("GMT");
        simpleDateFormat.setTimeZone(timeZone);
        timestampFormat = simpleDateFormat;
    }
}
