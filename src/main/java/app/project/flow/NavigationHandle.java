package app.project.flow;

/**
 * The navigation between the user's projects, as the app's controller hands it out
 * (ServiceLocator.getNavigator()); ProjectManager is the one of the app.
 */
public interface NavigationHandle {
}
