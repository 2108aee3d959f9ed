package api.cache;

import app.api.ApiEndpointType;
import app.api.CacheManager;
import com.talrerel.osmose.core.model.enums.api.APIEndpoint;
import com.talrerel.osmose.core.model.enums.api.ApiType;
import com.talrerel.osmose.core.model.objects.runtime.api.ApiCall;
import storage.StorageAccessors;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * How one endpoint is fetched: the api types that serve it, the calls made for each type, and
 * whether its cached json files may be used.
 */
public final class ApiInfo {
    public final APIEndpoint endpoint;
    public final String name;
    /**
     * Whether the cached json files may stand in for the direct calls.
     */
    public final boolean cached;
    /**
     * The api types that serve this endpoint, in the order their calls are made.
     */
    public final List<ApiType> types = new ArrayList<>();
    public final List<ApiType> apiTypes = types;
    private final Map<ApiType, List<ApiCall>> calls = new LinkedHashMap<>();

    public ApiInfo(APIEndpoint endpoint, boolean cached) {
        this.endpoint = endpoint;
        this.name = endpoint.name();
        this.cached = cached;
    }

    /**
     * Adds a call for its api type; with addType the type is also added to the types when it is
     * not there yet.
     */
    public void addCall(ApiCall call, boolean addType) {
        List<ApiCall> typeCalls = calls.get(call.type);
        if (typeCalls == null) {
            typeCalls = new ArrayList<>();
            calls.put(call.type, typeCalls);
        }
        typeCalls.add(call);
        if (addType && !types.contains(call.type)) {
            types.add(call.type);
        }
    }

    /**
     * Removes the type and the calls added for it.
     */
    public void removeType(ApiType type) {
        types.remove(type);
        calls.remove(type);
    }

    /**
     * The calls for one api type: the ones added for it, else the endpoint's own call for the
     * TALREREL type, else none.
     */
    public List<ApiCall> callsFor(ApiType type) {
        List<ApiCall> typeCalls = calls.get(type);
        if (typeCalls != null && !typeCalls.isEmpty()) {
            return Collections.unmodifiableList(typeCalls);
        }
        if (type == ApiType.TALREREL) {
            return Collections.singletonList(endpoint.directCall());
        }
        return Collections.emptyList();
    }

    /**
     * The endpoint's own call, or null when the endpoint is not served by the TALREREL api.
     */
    public ApiCall directCall() {
        return types.contains(ApiType.TALREREL) ? endpoint.directCall() : null;
    }

    /**
     * Whether the endpoint can be kept up to date by server diffs: it is served by the TALREREL
     * api alone and has a to-remove call.
     */
    public boolean serverDiff() {
        return types.size() == 1 && types.contains(ApiType.TALREREL) && endpoint.toRemoveCall() != null;
    }

    /**
     * Whether this download fetches only what changed: the endpoint takes server diffs and its
     * table was filled before (it has a refresh date).
     */
    public boolean usesServerDiff() {
        if (!serverDiff()) {
            return false;
        }
        for (ApiEndpointType type : ApiEndpointType.values()) {
            if (type.getEndpoint() == endpoint) {
                CacheManager cacheManager = StorageAccessors.INSTANCE.getDatabase();
                return cacheManager.getLastRefreshTimestamp(cacheManager.get(type).getTableName()) > 0L;
            }
        }
        return false;
    }

    @Override
    public String toString() {
        return name;
    }
}
