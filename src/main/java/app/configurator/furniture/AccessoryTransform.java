/*
 * A stateless two-argument function, reached through the single shared INSTANCE, that takes a
 * Configuration and a PartInstance and returns what ScriptHelper.compatibleParts gives for them.
 */
package app.configurator.furniture;

import com.talrerel.osmose.core.model.interfaces.parts.PartInstance;
import com.talrerel.osmose.core.model.objects.runtime.Configuration;

import z5.BiFunction;
import kotlin.jvm.internal.Intrinsics;

public final class AccessoryTransform implements BiFunction {
    @Override
    public Object apply(Object first, Object second) {
        Configuration configuration = (Configuration) first;
        PartInstance partInstance = (PartInstance) second;
        ScriptHelper helper = ConfigurationService.scriptHelper;
        // Both arguments are null-checked before delegation, so a null input throws
        // NullPointerException here rather than inside the helper.
        Intrinsics.checkNotNullExpressionValue(configuration, "configForAccessories");
        Intrinsics.checkNotNullExpressionValue(partInstance, "partInstance");
        return helper.compatibleParts(configuration, partInstance);
    }

    public static final AccessoryTransform INSTANCE;

    static {
        AccessoryTransform instance = new AccessoryTransform();
        INSTANCE = instance;
    }
}
