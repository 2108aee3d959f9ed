/*
 * A stateless two-argument function, reached through the single shared INSTANCE, that takes a
 * Configuration and a PartInstance and returns what ScriptHelper.shadeSearchResults gives for
 * them.
 */
package app.configurator.furniture;

import com.talrerel.osmose.core.model.interfaces.parts.PartInstance;
import com.talrerel.osmose.core.model.objects.runtime.Configuration;

import z5.BiFunction;
import kotlin.jvm.internal.Intrinsics;

public final class ShadeTransform implements BiFunction {
    @Override
    public Object apply(Object first, Object second) {
        Configuration configuration = (Configuration) first;
        PartInstance partInstance = (PartInstance) second;
        ScriptHelper helper = ConfigurationService.scriptHelper;
        // Both arguments are null-checked before delegation, so a null input throws
        // NullPointerException here rather than inside the helper.
        Intrinsics.checkNotNullExpressionValue(configuration, "configForShades");
        Intrinsics.checkNotNullExpressionValue(partInstance, "partInstance");
        return helper.shadeSearchResults(configuration, partInstance);
    }

    public static final ShadeTransform INSTANCE;

    static {
        ShadeTransform instance = new ShadeTransform();
        INSTANCE = instance;
    }
}
