package showcase

import com.talrerel.osmose.core.model.objects.server.PhotoPointOfInformation

/**
 * A view that shows the photo point selected on the home trends (HomeController.notifyPhotoPoint).
 */
interface PhotoPointListener {
    /** Shows the newly selected photo point, or none when null. */
    fun showInformation(information: PhotoPointOfInformation?)
}
