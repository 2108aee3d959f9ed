package com.talrerel.osmose.core.model.objects.runtime.views.configuration.json.quote

import java.util.Locale

enum class QuoteResponseAction(val serverValue: String) {

    /**
     * Display a message to the user.
     */
    DISPLAY_MESSAGE("display_message"),

    /**
     * Open the app; only chosen on iOS when an app URL is given.
     */
    OPEN_APP("open_app"),

    /**
     * Open a web page in the browser.
     */
    OPEN_URL("open_url");

    companion object {
        /**
         * Matching ignores case by lowercasing in the English locale. Unknown values give null,
         * which fromJson drops.
         */
        fun fromServerValue(serverValue: String) =
            values().firstOrNull { it.serverValue == serverValue.lowercase(Locale.ENGLISH) }
    }
}
