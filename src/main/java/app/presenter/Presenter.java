package app.presenter;

/**
 * The presenter of a screen, as the listeners of its views reach it (see DatasheetFragment).
 */
public interface Presenter {
}
