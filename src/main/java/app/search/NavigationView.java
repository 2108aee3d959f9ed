/*
 * A ShowcaseView that can also show an error, hide the keyboard, clear its selection and show
 * filter results for a FocusMode.
 */
package app.search;

import app.home2.FocusMode;
import showcase.ShowcaseView;

public interface NavigationView extends ShowcaseView {
    void showError();
    void hideKeyboard();
    void clearSelection();
    void showFilterResults(FocusMode focusMode);
}
