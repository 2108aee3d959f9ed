package app.dorraren

import com.talrerel.osmose.core.model.objects.server.PointOfInformation

/** Shows the points of information picked in the 3D view in the configurator's toolbox. */
class PoiHandler(private val presenter: ChooserPresenter) {
    fun showInformation(point: PointOfInformation?) {
        presenter.toolbox.setPointOfInformation(point)
    }
}
