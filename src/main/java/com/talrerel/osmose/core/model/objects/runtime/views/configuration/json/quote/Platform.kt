/*
 * Maps the two platforms to lowercase server strings; lookup returns null for null or unknown
 * input and ignores case, so "IOS" gives IOS.
 */
package com.talrerel.osmose.core.model.objects.runtime.views.configuration.json.quote

import java.util.Locale

internal enum class Platform(
    val serverValue: String
) {
    ANDROID("android"),
    IOS("ios");

    companion object {
        fun fromServerValue(serverValue: String?): Platform? {
            if (serverValue == null) return null
            return values().find { it.serverValue == serverValue.lowercase(Locale.ENGLISH) }
        }
    }
}
