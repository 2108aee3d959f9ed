package listeners

import showcase.PhotoPointListener

/**
 * A view of the home screen that the home controller tells of the photo point selected on the
 * trends.
 */
interface HomeListener : PhotoPointListener
