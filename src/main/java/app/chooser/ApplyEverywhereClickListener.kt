/*
 * Handles a click on an apply-everywhere choice. It gets the configuration manager from the router
 * held by ServiceLocator. It then derives a mode from the shared toggle flag and the holder's
 * switch. For shade sections only, it passes a ShadeRotationAction to the manager. The router cast
 * throws ClassCastException when the router is not a ControllerOperation.
 */
package app.chooser

import android.view.View
import app.bootstrap.ServiceLocator
import app.dorraren.ControllerOperation
import app.dorraren.ProductCategory
import app.dorraren.SectionData
import app.dorraren.ShadeRotationAction
import com.talrerel.osmose.android.activities.fragments.visualization.choosers.Chooser_Container
import kotlin.jvm.internal.Ref

class ApplyEverywhereClickListener(
    private val sectionData: SectionData,
    private val toggleHolder: Ref.BooleanRef,
    private val viewHolder: ConfiguratorToolsHolder,
    private val index: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Index 0 asks for auto-rotation; every other index, negative ones included, applies
        // without it.
        when (index) {
            0 -> applyEverywhere(true)
            else -> applyEverywhere(false)
        }
    }

    private fun applyEverywhere(autoRotate: Boolean) {
        val manager = (
            ServiceLocator.getRouter() as ControllerOperation
            ).configurationManager
        val mode =
            Chooser_Container.modeForToggle(
                toggleHolder.element,
                viewHolder.applyEverywhereSwitch,
            )
        val productCategory = sectionData.chooserConfiguration.source
        // For any other product category the click has no effect.
        if (productCategory == ProductCategory.SHADES) {
            manager.controllerOp(
                ShadeRotationAction(
                    sectionData,
                    manager,
                    autoRotate,
                    mode,
                ),
            )
        }
    }
}
