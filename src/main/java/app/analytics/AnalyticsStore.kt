package app.analytics

import app.data.categoryData
import com.talrerel.osmose.core.model.objects.server.Category

/** Tracks the catalogue's categories that the user opens. */
class AnalyticsStore {

    /** Sends the display-category action for the category of [categoryId], if it still exists. */
    fun trackCategorySelection(categoryId: Long) {
        val category = categoryData.byId(categoryId) ?: return
        TimingStore.dispatcher.dispatch(ActionBuilder.build(CategoryActionLambda(this, category)))
    }

    companion object {
        /** Writes the category's id and name into [data]. */
        fun trackCategory(store: AnalyticsStore, data: EventData, category: Category) {
            data.attributes[ActionTextKey.CATEGORY_ID.actionTextId] = category.id().toString()
            category.name()?.let { data.attributes[ActionTextKey.CATEGORY_NAME.actionTextId] = it }
            // Same label as the other application actions: the category's name.
            category.name()?.takeIf(String::isNotEmpty)?.let { data.attributes["label"] = it }
        }
    }
}
