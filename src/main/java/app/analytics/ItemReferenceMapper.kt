/*
 * Maps a theme link to its item reference, for the joinToString call in ThemeActionLambda.
 */
package app.analytics

import com.talrerel.osmose.core.model.objects.server.BaseThemeLinks

internal object ItemReferenceMapper : (BaseThemeLinks) -> String {

    override fun invoke(it: BaseThemeLinks): String {
        return it.itemReference()
    }
}
