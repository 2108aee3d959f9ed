/*
 * Reads the configurator_menu_background bool once per menu and stores it in
 * menu.cachedMenuBackground. Later calls return that field and ignore their Context, and the first
 * read also goes through ResourceBooleanCache.
 */
package app.configurator

import android.content.Context
import com.talrerel.osmose.android.seguin.R

internal class MenuBackgroundFlag(private val menu: ConfiguratorMenu) : (Context) -> Boolean {

    override fun invoke(context: Context): Boolean {
        if (menu.cachedMenuBackground == null) {
            menu.cachedMenuBackground =
                ResourceBooleanCache.getBooleanFromContext(
                    context,
                    R.bool.configurator_menu_background
                )
        }
        return menu.cachedMenuBackground!!
    }
}
