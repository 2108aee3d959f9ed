package app.navigation;

/**
 * Receives the navigation changes of an activity: the toolbar's navigation button and the state
 * of its drawer.
 */
public interface NavigationListener {
    void navigate(NavigationAction action);

    void onDrawerModeChanged(DrawerMode drawerMode);
}
