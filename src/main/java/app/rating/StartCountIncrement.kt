/*
 * Raises the stored start count by one on each call; RatingPopUpCheck waits for this count to
 * reach five.
 */
package app.rating

import app.project2.PreferenceStore
import app.project2.SettingKey

object StartCountIncrement : (PreferenceStore) -> Unit {

    override fun invoke(preferences: PreferenceStore) {
        val startCount = SettingKey.START_COUNT
        val currentCount = preferences.getInt(startCount)
        preferences.putInt(startCount, currentCount + 1)
    }
}
