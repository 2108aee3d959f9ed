package com.talrerel.osmose.core.model.objects.runtime.api;

import com.talrerel.osmose.core.model.enums.api.APIHeader;
import com.talrerel.osmose.core.model.enums.api.ApiCallMode;
import com.talrerel.osmose.core.model.enums.api.ApiType;

import java.util.HashMap;
import java.util.Map;

/**
 * One request to the server: the api type it feeds, how it is sent (GET, POST or FAKE), the url,
 * its query or body parameters and headers. The payload carries values that the response mappers
 * read back (such as the category key of a temporary data call).
 */
public class ApiCall {
    public final ApiType type;
    public final ApiCallMode mode;
    public final String url;
    /** Query parameters of a GET call; never null. */
    public final Map<String, String> urlParameters;
    /** JSON body of a POST call; never null. */
    public final String postParameters;
    /** Headers of a POST call, each resolved when the request is built; never null. */
    public final Map<String, APIHeader> headers;
    /** Expected size of the downloaded file, when known. */
    public final Long fileSize;
    /** Values kept with the call for the mappers of its response. */
    public final Map<String, Object> payload = new HashMap<>();

    public ApiCall(ApiType type, ApiCallMode mode, String url, Map<String, String> urlParameters,
                   String postParameters, Map<String, APIHeader> headers, Long fileSize) {
        this.type = type;
        this.mode = mode;
        this.url = url;
        this.urlParameters = urlParameters != null ? urlParameters : new HashMap<>();
        this.postParameters = postParameters != null ? postParameters : "";
        this.headers = headers != null ? headers : new HashMap<>();
        this.fileSize = fileSize;
    }

    @Override
    public String toString() {
        return "ApiCall{" + type + ", " + mode + ", " + url + ", " + urlParameters + '}';
    }
}
