package app.home

import android.content.Context
import app.settings.ScreenSettings

object ContextInfoProvider : (Context) -> Boolean {

    /**
     * True when ScreenSettings reports that any screen has been seen.
     */
    override fun invoke(context: Context): Boolean = ScreenSettings.isAnyScreenSeen(context)
}
