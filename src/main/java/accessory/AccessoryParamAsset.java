package accessory;

import java.util.LinkedHashMap;
import java.util.Map;

import assets.Asset;

/**
 * A loaded accessory parameter file: the accessory's parameters by name, in file order.
 */
public class AccessoryParamAsset implements Asset {
    public final Map<String, String> params = new LinkedHashMap<>();

    /** The parameter named name, or null. */
    public String get(final String name) {
        return params.get(name);
    }

    @Override
    public void dispose() {
        params.clear();
    }
}
