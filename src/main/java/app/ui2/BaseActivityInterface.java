package app.ui2;

import app.search.Screen;
import app.search.ScreenController;

/**
 * What a fragment asks of its host activity: a title, error reports, the controller of a screen
 * and the help screens.
 */
public interface BaseActivityInterface extends TitledView {
    /**
     * The controller that the host created for screen.
     */
    ScreenController getController(Screen screen);

    /**
     * Shows the help screen with this id; true when a listener showed it.
     */
    boolean openScreen(String helpId);
}
