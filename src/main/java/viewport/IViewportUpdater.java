package viewport;

/**
 * A screen that follows the 3D view's viewport and camera (the configurator screen): it is told,
 * on its own thread, when the camera's state changes.
 */
public interface IViewportUpdater {
}
