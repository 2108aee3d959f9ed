package app.configurator.furniture

import app.dorraren.ControllerOperation
import com.talrerel.osmose.core.model.objects.server.BasePart

/**
 * The product list of the configurator: the parts of the project's configurations, as last
 * loaded, or the error that stopped a configurator task.
 */
open class ProductListPresenter : ConfigurationService() {

    /** The parts of the project's configurations (accessories, then shades), as last loaded. */
    @JvmField
    var products: List<BasePart> = emptyList()

    /** The error last shown, cleared by the next load. */
    @JvmField
    var error: Throwable? = null

    /** Shows [cause] in the product list, and redraws the configurator screens. */
    fun showError(cause: Throwable) {
        error = cause
        owner?.refresh()
    }
}
