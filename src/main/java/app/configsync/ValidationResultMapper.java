package app.configsync;

import app.configuration.selection.ConfigurationSelection;
import app.errors.ErrorTextProvider;
import com.talrerel.osmose.core.model.application.Model;
import com.talrerel.osmose.core.model.enums.application.Strings;
import org.jetbrains.annotations.NotNull;
import ue.p_2;
import xe.Function;
import zf.Intrinsics;

/**
 * Turns a model check into a single result: the selection when valid, otherwise an error carrying
 * localized text.
 */
public final class ValidationResultMapper implements Function<ModelStatus, p_2> {
    public final ConfigurationSelection configurationStore;

    public ValidationResultMapper(ConfigurationSelection configurationStore) {
        this.configurationStore = configurationStore;
    }

    @Override
    public final p_2 apply(@NotNull ModelStatus stateValidation) {
        Intrinsics.l(stateValidation, "stateValidation");
        p_2 result;
        switch(stateValidation) {
            case VALID:
                result = p_2.just(this.configurationStore);
                break;
            case NO_MODEL_ERROR:
                String text = Model.instance().text(Strings.ERROR_NO_MODEL);
                Intrinsics.k(text, "instance().text(Strings.ERROR_NO_MODEL)");
                // Only the missing-model case carries its text in ErrorTextProvider; every other
                // non-valid status becomes a plain RuntimeException with the generic text.
                result = p_2.error(new ErrorTextProvider(text, 8));
                break;
            default:
                result = p_2.error((Throwable)(new RuntimeException(Model.instance().text(Strings.ERROR_GENERIC))));
        }

        return result;
    }
}
