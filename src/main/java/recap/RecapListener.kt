package recap

/**
 * The recap panel that shows one configuration's photos; its photo adapter keeps it as the
 * recap it serves.
 */
interface RecapListener
