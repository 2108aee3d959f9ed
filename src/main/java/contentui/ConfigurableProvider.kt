package contentui

import app.catalog.key.DisplayItemKey
import app.chooser.view.NavigationItemProvider
import com.talrerel.osmose.android.activities.fragments.visualization.choosers.navigation.content.Chooser_Base

/**
 * The navigation item that a chooser content fragment shows (the item its navigation put in its
 * arguments); its cached scroll position is kept with it.
 */
class ConfigurableProvider(private val base: Chooser_Base) : () -> DisplayItemKey {
    override fun invoke(): DisplayItemKey = NavigationItemProvider(base).invoke()
}
