package datasheet;

import app.search.ScreenController;

/**
 * The controller of a datasheet screen.
 */
public interface DatasheetContract extends ScreenController, app.presenter.Presenter {
}
