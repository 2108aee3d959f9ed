package app.navigation

import android.app.Activity
import android.view.View
import androidx.fragment.app.Fragment
import app.catalog2.ConfigurationSnapshot
import app.chooser.ConfiguratorToolsHolder
import app.configurator2.ToolboxType
import app.continuation.JsonBuilderHelper
import app.dorraren.ControllerOperation
import app.events2.UserAction
import app.popup.PopupListener
import app.splashscreen.TutorialController
import com.talrerel.osmose.android.activities.BaseActivity
import com.talrerel.osmose.android.activities.fragments.catalog.CatalogParametricBaseFragment
import com.talrerel.osmose.android.activities.fragments.home.SlideHomepageFragment
import com.talrerel.osmose.android.activities.fragments.visualization.ToolRecap
import com.talrerel.osmose.core.model.objects.runtime.views.configuration.ConfigurationViewAccessoryChooser
import com.talrerel.osmose.core.model.objects.runtime.views.configuration.ConfigurationViewCategoryChooser
import com.talrerel.osmose.core.model.objects.runtime.views.configuration.ConfigurationViewPart
import com.talrerel.osmose.core.model.objects.runtime.views.configuration.generic.ConfigurationViewType

/**
 * One click listener class for several buttons, chosen by kind; target is what the button acts on:
 * - 5: the catalogue header's back button (a CatalogFragment): goes back as the back key does.
 * - 6: the parametric screen's next button (a CatalogParametricBaseFragment): checks the entered
 *   values and, when none is missing, goes on to the item count step.
 * - 8: the home search button (a fragment): opens the catalogue search.
 * - 9: a homepage slide's photo (a SlideHomepageFragment): clears the shown photo point.
 * - 11: the recap's action button (a ToolRecap): opens the recap dialog.
 * - 13: the AR help's print button (an activity): opens the AR marker's address, to print it.
 * - 16: the configurator tools' expand toggle (a ConfiguratorToolsHolder): expands or collapses
 *   the chooser.
 * - 17: the splash tutorial's skip button (its TutorialController): hides the tutorial.
 * - 18: a row of the configurator's top banner (its ConfigurationViewItem): a shade opens the
 *   shades chooser and an accessory or the accessory chooser the accessories chooser, as the
 *   banner's configure buttons do; the shade category chooser opens the shade categories panel.
 * - 20: a popup's close button (a PopupListener): closes the popup.
 */
class ClickListener(private val kind: Int, private val target: Any?) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            5 -> (target as Fragment).requireActivity().onBackPressed()
            6 -> {
                val fragment = target as CatalogParametricBaseFragment<*>
                // The missing values are shown by isSelectionEmpty; the step only moves on without
                // any.
                if (CatalogParametricBaseFragment.isSelectionEmpty(fragment)) {
                    fragment.updateItemCountParameters()
                }
            }
            8 -> OpenCatalogAction((target as Fragment).requireActivity() as BaseActivity).invoke()
            9 -> (target as SlideHomepageFragment).homeController?.handleShortcut(null)
            11 -> (target as ToolRecap).openRecapDialog()
            13 -> ConfigurationSnapshot.instance().current().markerUrl?.let {
                JsonBuilderHelper.openUrl(target as Activity, it)
            }
            16 -> {
                val holder = target as ConfiguratorToolsHolder
                holder.setChooserExpanded(!holder.chooserExpanded)
            }
            17 -> (target as TutorialController).fadeOut()
            18 -> with(ControllerOperation.getInstance()) {
                when (target) {
                    is ConfigurationViewPart -> onAction(if (target.type == ConfigurationViewType.SHADE) UserAction.CONFIGURE_SHADES else UserAction.CONFIGURE_ACCESSORIES)
                    is ConfigurationViewAccessoryChooser -> onAction(UserAction.CONFIGURE_ACCESSORIES)
                    is ConfigurationViewCategoryChooser -> {
                        toolbox.shadeCategoryChooser = target
                        toolbox.toggleToolbox(ToolboxType.SHADE_CATEGORY_CHOOSER)
                    }
                }
            }
            20 -> (target as PopupListener).onClose()
            else -> throw IllegalArgumentException("Unsupported click kind : $kind")
        }
    }
}
