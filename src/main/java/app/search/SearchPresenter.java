/*
 * Screen controller that also acts as a ResultListener, adding nothing.
 */
package app.search;

import app.result.ResultListener;

public interface SearchPresenter extends ScreenController, ResultListener {}
