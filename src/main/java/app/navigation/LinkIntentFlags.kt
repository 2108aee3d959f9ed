/*
 * Adds flags to an intent only when it starts from a LinkActivity while
 * LinkActivity.externalOpening is set; otherwise the intent is untouched.
 */
package app.navigation

import android.app.Activity
import android.content.Intent
import com.talrerel.osmose.android.activities.LinkActivity

public object LinkIntentFlags {
    public fun applyLinkFlags(
        origin: Activity,
        intent: Intent
    ) {
        if (origin is LinkActivity && LinkActivity.externalOpening) {
            // Clears the existing task, so the target starts fresh.
            intent.addFlags(
                Intent.FLAG_ACTIVITY_CLEAR_TASK or
                    Intent.FLAG_ACTIVITY_CLEAR_TOP or
                    Intent.FLAG_ACTIVITY_NEW_TASK
            )
        }
    }
}
