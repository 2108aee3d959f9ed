/*
 * Sets an event's category to the application source and its action to the category-display key,
 * then passes the event and category to AnalyticsStore.trackCategory.
 */
package app.analytics

import com.talrerel.osmose.core.model.objects.server.Category

internal class CategoryActionLambda(
    val `$configurator`: AnalyticsStore,
    val `$category`: Category
) : (EventData) -> Unit {

    override fun invoke(data: EventData) {
        data.setCategory(EventSource.APPLICATION.getAnalyticsKey())
        data.setAction(EditionType.DISPLAY_CATEGORY.getAnalyticsKey())
        AnalyticsStore.trackCategory(`$configurator`, data, `$category`)
    }
}
