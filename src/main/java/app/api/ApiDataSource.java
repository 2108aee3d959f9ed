package app.api;

import com.talrerel.osmose.core.model.enums.api.ApiMode;
import com.talrerel.osmose.core.model.objects.runtime.api.ApiCall;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * Contract for one API-backed data source. Of the two call methods, only callApi takes an
 * error-logging flag.
 */
public interface ApiDataSource {
    void create();

    String getIdentifier();

    List transform(final List postProcessedItems);

    List listPending();

    ue.f_2 processResponse(ApiCall apiCall, ue.f_2 apiResponse);

    ue.b_2 callApi(ApiMode mode, boolean shouldLogOnError, LinkedHashMap requiredParams);

    ue.b_2 callApiWithParams(ApiMode mode, LinkedHashMap params);
}
