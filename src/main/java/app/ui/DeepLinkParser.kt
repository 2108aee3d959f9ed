/*
 * Reads values out of deep-link parameter strings and link-data JSON, and decides which screen the
 * app starts on. getQueryParam is the base for parseLongParam and getDeepLinkType, and
 * getDeepLinkType feeds resolveStartMode. openFromActivity passes no parameters, so from there
 * only the resource flag chooses between configurator and home. getDeepLinkPath falls back to
 * running extractDeepLinkPath on each JSON key until one yields a path.
 */
package app.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import app.configsync.ConfiguratorLoader
import app.configuration.selection.ConfigurationSelection
import app.configuration.selection.LoadMode
import app.core.CoreUtils
import app.data.getCatalogData
import com.talrerel.osmose.android.TalrerelApplication
import app.navigation.HomeNavigator
import com.talrerel.osmose.android.activities.LinkActivity
import com.talrerel.osmose.android.seguin.R
import com.talrerel.osmose.core.model.enums.enums_3d.Mode3d
import org.json.JSONObject
import java.net.URLDecoder
import opening.LinkDestination as StartMode

object DeepLinkParser {

    private const val BRANCH_LINK_DATA_PARAM = "\$deeplink_path"

    @JvmStatic
    fun parseLongParam(deeplinkParams: String, paramName: String): Long? {
        // Null when the parameter is absent or its text is not a valid Long.
        val value = getQueryParam(deeplinkParams, paramName)?.toLongOrNull()
        return value
    }

    @JvmStatic
    fun getDeepLinkPath(deepLinkDataParams: JSONObject?): String? {
        return if (deepLinkDataParams != null) {
            // A direct key wins; otherwise the key names, not their values, are scanned in
            // iterator order and the first non-null extraction is returned.
            if (deepLinkDataParams.has(BRANCH_LINK_DATA_PARAM))
                deepLinkDataParams.getString(BRANCH_LINK_DATA_PARAM)
            else {
                var extractedDeepLink: String? = null
                val keyIterator = deepLinkDataParams.keys()
                while (extractedDeepLink == null && keyIterator.hasNext()) {
                    val param = keyIterator.next()
                    extractedDeepLink = extractDeepLinkPath(param)
                }
                extractedDeepLink
            }
        } else {
            null
        }
    }

    @JvmStatic
    fun getDeepLinkType(params: String): DeepLinkTarget {
        val targetTypeString = getQueryParam(params, "deepLinkType")
        if (targetTypeString != null && targetTypeString.isNotEmpty()) {
            // Matching ignores case, and the first constant in declaration order wins; a missing,
            // empty or unmatched type gives NOT_RECOGNIZED.
            for (value in DeepLinkTarget.values()) {
                if (value.uriValue.equals(targetTypeString, ignoreCase = true)) {
                    return value
                }
            }
        }
        return DeepLinkTarget.NOT_RECOGNIZED
    }

    @JvmStatic
    fun getQueryParam(params: String, paramName: String): String? {
        // Plain substring search; the value starts one character past the name. For "a=1&b=2" and
        // name "a": index 0, start 2, tail "1&b=2", entries ["1","b=2"], result "1". For "a=" the
        // tail is empty, the only entry is empty, and the result is null.
        val indexOfParam = params.indexOf(paramName)
        if (indexOfParam != -1) {
            val paramValueStart = indexOfParam + paramName.length + 1
            if (paramValueStart > params.length) {
                return null
            }
            val paramValueWithAssignement = params.substring(paramValueStart)
            val splitParams = paramValueWithAssignement.split("&")
            if (splitParams.isNotEmpty()) {
                // drop the trailing empty entries
                var trueParamIndex = splitParams.size - 1
                while (trueParamIndex >= 0
                        && splitParams[trueParamIndex].isEmpty()) {
                    trueParamIndex--
                }
                // A negative index means every entry was empty.
                if (trueParamIndex < 0) {
                    return null
                }
                // Reaching here means some entry is non-empty; the value is the first entry, the
                // text up to the first ampersand.
                return splitParams.take(trueParamIndex + 1).firstOrNull()
            }
        }
        return null
    }

    @JvmStatic
    fun openFromActivity(activity: Activity) {
        TalrerelApplication.ensureInitialized()
        // Passing null parameters makes resolveStartMode decide by the resource flag alone.
        when (val startMode = resolveStartMode(activity, null)) {
            StartMode.CONFIGURATOR -> {
                val catalog = getCatalogData().getCatalog(false)
                // With no catalog the display mode falls back to Mode3d.VIEWER.
                val catalogModeTwoD =
                        if (catalog == null) Mode3d.VIEWER else CoreUtils.modeFromCatalog(catalog)

                val configurationSelection = ConfigurationSelection()
                configurationSelection.state = LoadMode.CLEAN_LOAD_PROJECT_WITH_TRANSFORMATIONS
                configurationSelection.displayMode = catalogModeTwoD
                ConfiguratorLoader.loadState(configurationSelection)
            }
            StartMode.HOME, StartMode.DEEP_LINK_NO_PERMISSION, StartMode.DEEP_LINK_WITH_PERMISSION -> {
                val homeIntent = HomeNavigator.homeIntent(activity).apply {
                    // The assignment replaces any flags homeIntent set, and applyLinkFlags runs
                    // after it.
                    flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                    LinkActivity.applyLinkFlags(activity, this)
                }
                activity.startActivity(homeIntent)
            }
            else ->
                throw IllegalArgumentException("Unsupported start mode : $startMode")
        }
    }

    fun extractDeepLinkPath(param: String?): String? {
        if (param == null) {
            return null
        }
        var extractedDeepLink: String? = null
        // Text with malformed percent escapes gives null rather than an exception.
        val utf8StringParam = try {
            URLDecoder.decode(param, "UTF-8")
        } catch (e: IllegalArgumentException) {
            return null
        }
        val extractBranchDeepLinkPathValue = utf8StringParam.indexOf(BRANCH_LINK_DATA_PARAM)
        if (extractBranchDeepLinkPathValue != -1) {
            // Skips the marker, which is 14 characters, plus two more; a marker at index 3 gives
            // start 19. A start equal to the length yields an empty path, and beyond the length
            // yields null.
            val deepLinkStart = extractBranchDeepLinkPathValue + BRANCH_LINK_DATA_PARAM.length + 2
            if (deepLinkStart <= utf8StringParam.length) {
                extractedDeepLink = utf8StringParam.substring(deepLinkStart)
            }
        }
        return extractedDeepLink
    }

    fun resolveStartMode(context: Context?, rawDeeplinkParams: String?): StartMode {
        // With parameters, only FURNITURE_OPENING and PROJECT_CODE grant permission; every other
        // type, NOT_RECOGNIZED included, does not.
        if (rawDeeplinkParams != null) {
            return when (getDeepLinkType(rawDeeplinkParams)) {
                DeepLinkTarget.FURNITURE_OPENING, DeepLinkTarget.PROJECT_CODE -> {
                    StartMode.DEEP_LINK_WITH_PERMISSION
                }
                else -> StartMode.DEEP_LINK_NO_PERMISSION
            }
        } else {
            // Without parameters the context must be non-null to read the resource flag.
            return if (context!!.resources.getBoolean(R.bool.no_app_navigation)) {
                StartMode.CONFIGURATOR
            } else {
                StartMode.HOME
            }
        }
    }
}
