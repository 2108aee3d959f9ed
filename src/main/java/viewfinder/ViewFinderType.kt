package viewfinder

/**
 * How the 3D view draws its view finder (the sight in the middle of the camera image): the moving
 * pointer of an ARCore session, or, without ARCore, the square or the clock that the app's
 * `view_finder_representation` resource names.
 */
enum class ViewFinderType {
    VIEW_FINDER_MOVING_POINTER,
    VIEW_FINDER_SQUARE,
    VIEW_FINDER_CLOCK
}
