package showcase

/**
 * Where an interactive image stands: no photo yet, a photo waiting for the view's size, sized
 * with no photo request yet, or its photo requested and shown with its points.
 */
enum class ViewState {
    INIT,
    PENDING,
    SIZED,
    LOADING,
}
