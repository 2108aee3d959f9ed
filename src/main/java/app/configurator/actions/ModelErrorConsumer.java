/*
 * Handles a model loading error by picking a message key from the kind of failure and passing it
 * to the model's error handler, together with the controller and the throwable.
 */
package app.configurator.actions;

import app.dorraren.ControllerOperation;
import com.talrerel.osmose.core.model.enums.application.Strings;
import data.holders.ModelDownloadException;
import e6.StorageErrorCheck;
import e6.StorageErrors;
import io.reactivex.rxjava3.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class ModelErrorConsumer implements Consumer {
    public final ConfiguratorModel loader;
    public final ControllerOperation dialogs;

    @Override
    public void accept(Object value) {
        Strings errorKey;
        Throwable throwable = (Throwable) value;
        Intrinsics.checkNotNullParameter(throwable, "throwable");
        ModelDownloadException.Companion.getClass();
        // The match is on the exact class, so a subclass of ModelDownloadException is not caught
        // here and falls through to the storage check.
        if (Intrinsics.areEqual(throwable.getClass(), ModelDownloadException.class)) {
            errorKey = Strings.ERROR_ON_MODEL_DOWNLOAD;
        } else {
            StorageErrors.Companion.getClass();
            // A throwable that is neither a download error nor an out-of-space error gets the
            // generic model error key.
            if (StorageErrorCheck.isNotEnoughSpace(throwable)) {
                errorKey = Strings.ERROR_ON_MODEL_NOT_ENOUGH_SPACE;
            } else {
                errorKey = Strings.ERROR_ON_MODEL;
            }
        }

        // The key is chosen before this call, so the handler receives the original throwable
        // unchanged along with its classified message.
        ConfiguratorModel.handleModelError(
                loader, dialogs, throwable, errorKey
        );
    }

    public ModelErrorConsumer(ConfiguratorModel loader, ControllerOperation dialogs) {
        this.loader = loader;
        this.dialogs = dialogs;
    }
}
