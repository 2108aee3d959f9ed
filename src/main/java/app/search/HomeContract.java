package app.search;

/**
 * The home screen's controller, as the home views hold it: a screen controller that they cast
 * to app.home.HomeController to call.
 */
public interface HomeContract extends ScreenController {
}
