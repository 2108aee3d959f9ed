/*
 * Clears the stored start count by writing null, then passes amount to RatingPrompt.show as
 * daysOffset.
 */
package app.rating

import app.project2.PreferenceStore
import app.project2.SettingKey

class StartCountReset(private val amount: Int) : (PreferenceStore) -> Unit {

    override fun invoke(preferences: PreferenceStore) {
        preferences.putInt(SettingKey.START_COUNT, null)
        RatingPrompt.show(daysOffset = amount)
    }
}
