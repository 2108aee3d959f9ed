package datasheet;

/**
 * A datasheet view whose album pop-up the presenter closes when the screen goes back.
 */
public interface DatasheetObserver extends app.presenter.Listener {
}
