package app.analytics

import com.talrerel.osmose.core.model.objects.server.Furniture

/**
 * Fills the configurator's choice events (a theme, shade or accessory chosen for a furniture) with
 * the furniture and the chosen item.
 */
class SessionTracker {

    /** Writes the furniture's fields and the chosen item's id, reference, name and family. */
    fun fillChoice(data: EventData, furniture: Furniture, id: Long, reference: String?, name: String?, family: String?) {
        AnalyticsTracker.addProductFields(data, furniture)
        data.attributes[ActionTextKey.ITEM_ID.actionTextId] = id.toString()
        // Missing texts are left out rather than sent empty.
        reference?.let { data.attributes[ActionTextKey.ITEM_REF.actionTextId] = it }
        name?.let { data.attributes[ActionTextKey.ITEM_NAME.actionTextId] = it }
        family?.let { data.attributes[ActionTextKey.ITEM_FAMILY.actionTextId] = it }
    }

    companion object {
        /** A shade or accessory chosen for furniture. */
        fun trackPart(
            tracker: SessionTracker,
            data: EventData,
            furniture: Furniture,
            id: Long,
            reference: String?,
            name: String?,
            family: String?,
        ) = tracker.fillChoice(data, furniture, id, reference, name, family)

        /** A theme chosen for furniture; reference is the theme's or its links' references. */
        fun trackTheme(
            tracker: SessionTracker,
            data: EventData,
            furniture: Furniture,
            id: Long,
            reference: String?,
            name: String?,
            family: String?,
        ) = tracker.fillChoice(data, furniture, id, reference, name, family)
    }
}
