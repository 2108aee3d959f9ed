package app.home

import android.content.Context
import app.settings.ScreenSettings

object ContextInfoProvider : (Context) -> Boolean {

    /**
     * True when ScreenSettings reports that any screen is still unseen.
     */
    override fun invoke(context: Context): Boolean = ScreenSettings.isAnyScreenUnseen(context)
}
