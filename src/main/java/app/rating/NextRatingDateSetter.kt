/*
 * Stores, as the next rating pop-up date, the current local time shifted by a month offset and
 * then a day offset, formatted by d_2.J.
 */
package app.rating

import app.project2.PreferenceStore
import app.project2.SettingKey
import com.bumptech.glide.d_2
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

class NextRatingDateSetter(private val monthsOffset: Int, private val daysOffset: Int) :
    (PreferenceStore) -> Unit {

    override fun invoke(preferences: PreferenceStore) {
        val cal = Calendar.getInstance(TimeZone.getDefault(), Locale.getDefault())
        cal.add(Calendar.MONTH, monthsOffset)
        // Months are added first: from Jan 31 in a non-leap year, one month gives Feb 28, then one
        // day gives Mar 1.
        cal.add(Calendar.DAY_OF_MONTH, daysOffset)
        preferences.putString(
            SettingKey.NEXT_RATING_POP_UP_DATE,
            d_2.J(cal.time)
        )
    }
}
