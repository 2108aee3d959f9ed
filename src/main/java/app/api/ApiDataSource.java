/*
 * Contract for one cached API source: it sets up its storage, names itself, calls the API as an
 * RxJava Completable either with required or with explicit parameters, and turns raw responses and
 * post-processed items into lists; all collection and stream types are left raw.
 */
package app.api;

import com.talrerel.osmose.core.model.enums.api.ApiMode;
import com.talrerel.osmose.core.model.objects.runtime.api.ApiCall;

import java.util.LinkedHashMap;
import java.util.List;

public interface ApiDataSource {
    void create();

    String getIdentifier();

    List transform(final List postProcessedItems);

    List listPending();

    /**
     * Takes the call that was made together with its response stream and returns a new Flowable,
     * so callers subscribe to the returned stream.
     */
    io.reactivex.rxjava3.core.Flowable processResponse(ApiCall apiCall, io.reactivex.rxjava3.core.Flowable apiResponse);

    io.reactivex.rxjava3.core.Completable callApi(ApiMode mode, boolean shouldLogOnError, LinkedHashMap requiredParams);

    io.reactivex.rxjava3.core.Completable callApiWithParams(ApiMode mode, LinkedHashMap params);

    /** The tables whose rows point at this source's rows, each with its referencing column. */
    List<kotlin.Pair<String, String>> getLinkedTables();
}
