/*
 * Loads furniture data for the given photo points on the worker scheduler and delivers the results
 * on the Android main thread. Each item goes to a FurnitureSelectionListener, an error goes to a
 * PhotoPoiErrorHandler built with the information, and completion goes to a SwitchRunnable.
 * Invoking the loader starts the load and returns the resulting subscription.
 */
package app.home2

import app.data.getFurnitureData
import app.home.SwitchRunnable
import app.rx.AppSchedulers
import com.talrerel.osmose.android.activities.fragments.home.HomeFragment
import com.talrerel.osmose.core.model.objects.server.PhotoPoint
import com.talrerel.osmose.core.model.objects.server.PhotoPointOfInformation
import java.util.ArrayList

internal class HomeInformationLoader(
    private val photoPoints: ArrayList<PhotoPoint>,
    private val fragment: HomeFragment,
    private val information: PhotoPointOfInformation
) : () -> Any {
    override fun invoke(
    ): Any = getFurnitureData().load(
        photoPoints = photoPoints
    ).subscribeOn(
        AppSchedulers.worker()
    ).observeOn(
        io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread()
    ).subscribe(
        FurnitureSelectionListener(fragment),
        PhotoPoiErrorHandler(fragment, information),
        SwitchRunnable(3, fragment)
    )
}
