/*
 * Accepts click results without using their content: it only checks that the result and the
 * presenter's sink are non-null.
 */
package app.dorraren;

import app.click.ClickResult;
import io.reactivex.rxjava3.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class ClickResultConsumer implements Consumer<ClickResult> {
    public final ControllerOperation presenter;

    public ClickResultConsumer(ControllerOperation controllerOperation) {
        this.presenter = controllerOperation;
    }

    @Override
    public void accept(ClickResult clickResult) {
        Intrinsics.checkNotNullParameter(clickResult, "clickResult");
        // getClass() throws NullPointerException when sink is null.
        this.presenter.sink.getClass();
    }
}
