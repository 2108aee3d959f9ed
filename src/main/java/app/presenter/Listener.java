package app.presenter;

/**
 * A view registered with a presenter, told of its changes (see DatasheetPresenter).
 */
public interface Listener {
}
