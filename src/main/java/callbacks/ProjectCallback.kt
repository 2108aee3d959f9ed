package callbacks

/**
 * A callback that a dialog holds while a check on its project is pending; the dialog drops it when
 * it closes.
 */
interface ProjectCallback
