package app.visualization

import androidx.fragment.app.FragmentManager

/** Opens the recap in the left toolbox container, with the given filter. */
internal typealias ShowRecapFragment = AddToCartRecapOperation

/** Removes the catalogue opened beside the 3D view. */
internal typealias RemoveCatalogFragment = RemoveMultiCatalogFragment

/** Removes the catalogue opened to replace a furniture (it takes the same place). */
internal typealias RemoveReplaceCatalogFragment = RemoveMultiCatalogFragment

/** Removes the datasheet (it takes the catalogue's place). */
internal typealias RemoveDatasheetFragment = RemoveMultiCatalogFragment

/**
 * Removes the recap that [AddToCartRecapOperation] opened, if there is one.
 */
internal object RemoveRecapFragment : (ToolViewController, FragmentManager) -> Unit {
    override fun invoke(controller: ToolViewController, fragmentManager: FragmentManager) {
        fragmentManager.findFragmentByTag("tooladdtocart_fragment_tag")?.let { recap ->
            controller.beginTransaction(fragmentManager, true).remove(recap).commitNow()
        }
    }
}

/**
 * Hides the point of information that [ShowPointOfInformationOperation] showed in the popup.
 */
internal object RemovePointOfInformationFragment : (ToolViewController, FragmentManager) -> Unit {
    override fun invoke(controller: ToolViewController, fragmentManager: FragmentManager) {
        controller.popup.hideAnimated(ui.AnimationMode.ANIMATE)
    }
}

/** Shows a file in the child fragment, under the name the configurator's actions use. */
internal typealias ShowFileOperation = LoadFileAction

/** Clears the file shown in the child fragment, under the name the configurator's actions use. */
internal typealias ClearFileOperation = ResetChildFragment

/** Updates the top banner, under the name the configurator's actions use. */
internal typealias UpdateBannerOperation = TopBannerUpdater

/**
 * Redraws the configurator's tool views.
 */
internal object RefreshFragmentOperation : (ToolViewController, FragmentManager) -> Unit {
    override fun invoke(controller: ToolViewController, fragmentManager: FragmentManager) {
        RefreshViewAction(controller)
    }
}
