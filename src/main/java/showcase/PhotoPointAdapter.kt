package showcase

import com.talrerel.osmose.core.model.objects.server.PhotoPointOfInformation

/**
 * The points of interest of a photo, by id, with the one pressed and the one selected (-1 for
 * none). Its observers hear of each change of points (notifyChanged).
 */
class PhotoPointAdapter {
    val points = LinkedHashMap<Int, PhotoPointOfInformation>()
    var pressedId = -1
    var selectedId = -1
    private val observers = ArrayList<AdapterObserver>()

    fun registerObserver(observer: AdapterObserver) {
        if (!observers.contains(observer)) observers.add(observer)
    }

    fun unregisterObserver(observer: AdapterObserver) {
        observers.remove(observer)
    }

    /**
     * Tells the observers that the points changed.
     */
    fun notifyChanged() {
        ArrayList(observers).forEach { it.onChanged() }
    }
}
