/*
 * Lists the quote styles sent as quote_style; fromServerValue ignores case and returns null for
 * null or unrecognised input, so "WIN" matches WIN.
 */
package com.talrerel.osmose.core.model.objects.runtime.views.configuration.json.quote

import java.util.Locale

enum class QuoteStyle(
    val serverValue: String
) {
    ECOLIX("ecolix"),
    EASY_ORDER("easy_order"),
    EXPOWIN("expowin"),
    WIN("win");

    companion object {
        fun fromServerValue(serverValue: String?): QuoteStyle? {
            if (serverValue == null) return null
            return values().find { it.serverValue == serverValue.lowercase(Locale.ENGLISH) }
        }
    }
}
