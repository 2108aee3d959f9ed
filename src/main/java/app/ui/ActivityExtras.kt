package app.ui

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.AttributeSet
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.RawRes
import androidx.core.content.ContextCompat
import app.prefs.AppSettingsStore
import com.bumptech.glide.load.resource.bitmap.FitCenter
import com.talrerel.osmose.android.activities.splashscreen.SplashScreenActivity
import com.talrerel.osmose.android.seguin.R
import com.talrerel.osmose.android.services.CacheService
import com.talrerel.osmose.core.model.objects.server.Catalog
import java.io.File
import java.io.IOException
import java.io.Serializable
import java.math.BigDecimal

/**
 * Helpers of the screens: colours, fonts, bundled files (assets and raw resources), bundle
 * extras, the photo defaults and the price coefficient of a catalog.
 */
object ActivityExtras {
    /**
     * Fonts by name or path, each loaded once.
     */
    @JvmField
    val typefaceCache = HashMap<String, Typeface>()

    @JvmField
    val registry = typefaceCache

    @JvmField
    val map = typefaceCache

    @JvmField
    val values = typefaceCache

    /**
     * The picture shown while a photo loads.
     */
    @JvmField
    val PLACEHOLDER: Int = R.drawable.placeholder_no_photo

    @JvmField
    val placeholderDrawable: Int = R.drawable.placeholder_no_photo

    /**
     * Photos are fitted whole into their view.
     */
    @JvmField
    val photoTransformation = FitCenter()

    /**
     * The scale of photos: half size when the app has a small heap (under 64 MB), else full size.
     */
    @JvmField
    val LOW_HEAP_MULT: Float = if (Runtime.getRuntime().maxMemory() < 64L * 1024 * 1024) 0.5f else 1f

    /**
     * The label of an output's button.
     */
    @JvmField
    val BUTTON = SendLabelType.BUTTON

    private const val FONTS_FOLDER = "fonts/"
    private const val EXTRACTED_FOLDER = "assets"

    /*
     * Colours
     */

    @JvmStatic
    fun getColor(context: Context, @ColorRes colorRes: Int): Int = ContextCompat.getColor(context, colorRes)

    @JvmStatic
    fun getColorCompat(context: Context, @ColorRes colorRes: Int): Int = getColor(context, colorRes)

    @JvmStatic
    fun resolveColor(context: Context, @ColorRes colorRes: Int): Int = getColor(context, colorRes)

    @JvmStatic
    fun themeColor(context: Context, @ColorRes colorRes: Int): Int = getColor(context, colorRes)

    /*
     * Fonts
     */

    /**
     * The font of the assets' fonts folder with this file name, or null for a blank name or a
     * missing file.
     */
    @JvmStatic
    fun getTypeface(context: Context, fontName: String?): Typeface? {
        if (fontName.isNullOrBlank()) return null
        typefaceCache[fontName]?.let { return it }
        return try {
            Typeface.createFromAsset(context.assets, FONTS_FOLDER + fontName).also { typefaceCache[fontName] = it }
        } catch (exception: RuntimeException) {
            null
        }
    }

    /**
     * The font that the view's android:fontFamily names, else the one named fontName.
     */
    @JvmStatic
    fun resolveTypeface(context: Context, attributeSet: AttributeSet?, fontName: String?): Typeface? {
        val family = attributeSet?.getAttributeValue("http://schemas.android.com/apk/res/android", "fontFamily")
        if (family != null && !family.startsWith("@")) {
            getTypeface(context, family)?.let { return it }
        }
        return getTypeface(context, fontName)
    }

    /**
     * Starts the CacheService, which downloads and keeps the catalogue's files, and binds the
     * splash screen's connection to it. The service is started as well as bound so that a
     * download goes on when the splash screen goes away.
     */
    @JvmStatic
    fun loadFiles(activity: SplashScreenActivity) {
        val appContext = activity.applicationContext
        val intent = Intent(appContext, CacheService::class.java)
        appContext.startService(intent)
        val connection = activity.serviceConnection
        // Set here rather than on connection, so that unbind releases a binding still pending.
        connection.bound = appContext.bindService(intent, connection.reconnectTask, Context.BIND_AUTO_CREATE)
    }

    /*
     * Files
     */

    /**
     * The copy of an asset in the app's files, made on the first call; null when the asset is
     * missing.
     */
    @JvmStatic
    fun extractAsset(context: Context, assetPath: String): File? {
        val file = File(File(context.filesDir, EXTRACTED_FOLDER), assetPath)
        if (file.exists()) return file
        return try {
            file.parentFile?.mkdirs()
            context.assets.open(assetPath).use { input -> file.outputStream().use { input.copyTo(it) } }
            file
        } catch (exception: IOException) {
            file.delete()
            null
        }
    }

    /**
     * The file of this name among the app's files, or null when there is none.
     */
    @JvmStatic
    fun fileFor(context: Context, name: String): File? = File(context.filesDir, name).takeIf { it.exists() }

    @JvmStatic
    fun getUriFromAssets(name: String): Uri = Uri.parse("file:///android_asset/$name")

    /**
     * Shows the text of a raw resource.
     */
    @JvmStatic
    @Throws(IOException::class)
    fun setTextFromRaw(textView: TextView, @RawRes rawRes: Int) {
        textView.text = textView.resources.openRawResource(rawRes).bufferedReader().use { it.readText() }
    }

    /*
     * Bundles
     */

    @JvmStatic
    inline fun <reified T : Serializable> getSerializableCompat(bundle: Bundle, key: String): T? =
        if (Build.VERSION.SDK_INT >= 33) {
            bundle.getSerializable(key, T::class.java)
        } else {
            @Suppress("DEPRECATION")
            bundle.getSerializable(key) as? T
        }

    @JvmStatic
    inline fun <reified T : Serializable> getExtra(bundle: Bundle, key: String): T? = getSerializableCompat<T>(bundle, key)

    /*
     * Prices
     */

    /**
     * Stores the price coefficient of catalog, which the model reads back through the settings.
     */
    @JvmStatic
    fun savePriceCoefficient(context: Context, catalog: Catalog, coefficient: BigDecimal) {
        AppSettingsStore.putFloat(context, AppSettingsStore.catalogKey(catalog, "CATALOG_PRICE_COEFFICIENT"), coefficient.toFloat())
    }
}
