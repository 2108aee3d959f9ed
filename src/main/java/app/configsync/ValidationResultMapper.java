/*
 * Turns a validation status into an Observable. VALID emits the selection given at construction.
 * NO_MODEL_ERROR fails with an ErrorTextProvider holding the model's localized no-model text, and
 * any other status fails with a RuntimeException carrying the generic error text.
 */
package app.configsync;

import app.configuration.selection.ConfigurationSelection;
import common.ErrorTextProvider;
import com.talrerel.osmose.core.model.application.Model;
import com.talrerel.osmose.core.model.enums.application.Strings;
import org.jetbrains.annotations.NotNull;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Function;
import kotlin.jvm.internal.Intrinsics;

public final class ValidationResultMapper implements Function<ModelStatus, Observable> {
    public final ConfigurationSelection configurationStore;

    public ValidationResultMapper(ConfigurationSelection configurationStore) {
        this.configurationStore = configurationStore;
    }

    @Override
    public final Observable apply(@NotNull ModelStatus stateValidation) {
        Intrinsics.checkNotNullParameter(stateValidation, "stateValidation");
        Observable result;
        switch(stateValidation) {
            case VALID:
                result = Observable.just(this.configurationStore);
                break;
            case NO_MODEL_ERROR:
                String text = Model.instance().text(Strings.ERROR_NO_MODEL);
                // Throws a NullPointerException if the model returns no text for this key.
                Intrinsics.checkNotNullExpressionValue(text, "instance().text(Strings.ERROR_NO_MODEL)");
                result = Observable.error(new ErrorTextProvider(text, 8));
                break;
            // Covers every other status, so any further ModelStatus value reaches the user as a
            // generic error.
            default:
                result = Observable.error((Throwable)(new RuntimeException(Model.instance().text(Strings.ERROR_GENERIC))));
        }

        return result;
    }
}
