package showcase

import com.talrerel.osmose.core.model.objects.server.PhotoPointOfInformation

/**
 * An image whose points of interest can be selected from outside.
 */
interface SelectableImage {
    /**
     * Selects this point of interest, or none when null.
     */
    fun setSelectedInformation(information: PhotoPointOfInformation?)
}
