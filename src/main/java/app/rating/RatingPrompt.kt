package app.rating

import app.data.preferencesData
import app.project2.PreferenceStore

/**
 * The app-rating prompt's state in the stored preferences: the count of app starts and the date
 * when the prompt may show next.
 */
object RatingPrompt {
    /** Applies [update] to the stored preferences. */
    @JvmStatic
    fun register(update: (PreferenceStore) -> Unit) {
        update(preferencesData)
    }

    /** Lets the prompt show again [daysOffset] days from now. */
    @JvmStatic
    fun show(daysOffset: Int) {
        register(NextRatingDateSetter(0, daysOffset))
    }
}
