/*
 * Validates each configuration selection through ConfiguratorLoader. An Exception thrown by
 * validation goes to the error consumer instead of the caller. A Throwable that is not an
 * Exception still propagates, as does anything the consumer itself throws.
 */
package app.configsync;

import app.configuration.selection.ConfigurationSelection;
import org.jetbrains.annotations.NotNull;
import io.reactivex.rxjava3.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class StateDisplayConsumer implements Consumer<ConfigurationSelection> {

    public final Consumer<Throwable> onError;

    public StateDisplayConsumer(Consumer<Throwable> consumer) {
        this.onError = consumer;
    }

    @Override
    public final void accept(@NotNull ConfigurationSelection stateToDisplay) throws Throwable {
        Intrinsics.checkNotNullParameter(stateToDisplay, "stateToDisplay");

        try {
            ConfiguratorLoader.validate(ConfiguratorLoader.INSTANCE, stateToDisplay);
        } catch (Exception exception) {
            this.onError.accept(exception);
        }
    }

}
