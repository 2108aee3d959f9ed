package app.home;

public final class SelectionIdConsumer implements xe.f_2 {
    public final ChooserController owner;

    public SelectionIdConsumer(ChooserController chooserController) {
        this.owner = chooserController;
    }

    @Override
    public final void accept(Object obj) {
        // The input must be a Number, and its long value is passed to updateTitle.
        ChooserController.updateTitle(this.owner, ((Number) obj).longValue());
    }
}
