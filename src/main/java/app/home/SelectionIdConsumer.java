/*
 * Passes each id emitted by an Rx stream to ChooserController.updateTitle for its owner,
 * converting it from any Number to long.
 */
package app.home;

public final class SelectionIdConsumer implements io.reactivex.rxjava3.functions.Consumer {
    public final ChooserController owner;

    public SelectionIdConsumer(ChooserController chooserController) {
        this.owner = chooserController;
    }

    @Override
    public final void accept(Object obj) {
        ChooserController.updateTitle(this.owner, ((Number) obj).longValue());
    }
}
