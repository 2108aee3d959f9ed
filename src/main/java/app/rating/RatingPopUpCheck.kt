/*
 * Decides whether to show the rating prompt. It needs at least five starts and a router last time
 * more than 30 seconds old. Any stored next pop-up date must also have passed. Then it sets the
 * shared flag and shows the prompt.
 */
package app.rating

import app.bootstrap.AppController
import app.dorraren.ControllerOperation
import app.project2.PreferenceStore
import app.project2.SettingKey
import com.bumptech.glide.d_2
import java.util.Date
import kotlin.jvm.internal.Ref

internal class RatingPopUpCheck(private val shouldShowPopUp: Ref.BooleanRef) :
    (PreferenceStore) -> Unit {

    override fun invoke(preferences: PreferenceStore) {
        if (preferences.getInt(SettingKey.START_COUNT) < 5) return

        val jobLogger = AppController.router as ControllerOperation
        val lastAdTime = jobLogger.lastTime
        val currentTime = System.currentTimeMillis()
        // A null last time also blocks the prompt, as does a gap of, say, 20000 ms.
        if (lastAdTime == null || currentTime - lastAdTime < 30000L) return

        val nextRatingPopUpDate = preferences.getString(SettingKey.NEXT_RATING_POP_UP_DATE)
        // an unreadable stored date counts as no date
        val lastUpdateDate = if (nextRatingPopUpDate != null) {
            try {
                d_2.r0(nextRatingPopUpDate)
            } catch (e: Exception) {
                null
            }
        } else null
        // The prompt shows only when now is strictly after the stored date, so a missing or
        // unparsable date lets it show at once.
        if (lastUpdateDate != null && !Date().after(lastUpdateDate)) return

        shouldShowPopUp.element = true
        RatingPrompt.show(1)
    }
}
