/*
 * Classifies a configuration only by whether it has a structure: a null structure yields
 * NO_MODEL_ERROR and anything else yields VALID, with no deeper check.
 */
package app.configsync;

import com.talrerel.osmose.core.model.objects.runtime.Configuration;
import org.jetbrains.annotations.NotNull;
import io.reactivex.rxjava3.functions.Function;
import kotlin.jvm.internal.Intrinsics;

public final class ConfigurationValidator implements Function<Configuration, ModelStatus> {

    /**
     * Holds no state, so one shared instance serves every caller.
     */
    public static final ConfigurationValidator INSTANCE = new ConfigurationValidator();

    @Override
    public final ModelStatus apply(@NotNull Configuration configuration) {
        Intrinsics.checkNotNullParameter(configuration, "configuration");
        ModelStatus status;
        if (configuration.structure() == null) {
            status = ModelStatus.NO_MODEL_ERROR;
        } else {
            status = ModelStatus.VALID;
        }

        return status;
    }
}
