package app.settings

import android.content.Context
import app.storage.getFilesDir
import java.io.File

/** The screens that show a tutorial the first time they open, by the id their state is stored under. */
object PreferenceStoreHolder {

    /** The ids of every screen with a tutorial. */
    @JvmStatic
    fun screenIds(): List<String> = listOf(
        "HOME_SCREEN_VIDEO_ID",
        "HOME_SCREEN_CATALOG_ID",
        "CATALOG_SCREEN_CATEGORY_ID",
        "CATALOG_SCREEN_FURNITURES_ID",
        "FURNITURE_SCREEN_VISUALIZE_ID",
        "CONFIGURATOR_SCREEN_ID",
    )

    /** Whether the tutorial of the screen [screenId] is marked (see ScreenSettings). */
    @JvmStatic
    fun isScreenUnseen(context: Context, screenId: String): Boolean = ScreenSettings.isScreenUnseen(context, screenId)

    /** Records the tutorial of the screen [screenId] once it is dismissed (see ScreenSettings). */
    @JvmStatic
    fun markScreenSeen(context: Context, screenId: String) = ScreenSettings.markScreenSeen(context, screenId)

    /** The downloaded file of that name, or null when it is not there. */
    @JvmStatic
    fun getFile(context: Context, name: String): File? = File(getFilesDir(context), name).takeIf { it.exists() }
}
