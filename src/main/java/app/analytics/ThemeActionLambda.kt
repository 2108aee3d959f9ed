/*
 * Fills an analytics event for a configurator theme and passes it to SessionTracker.trackTheme,
 * along with the furniture and the theme's id, reference, name and family.
 */
package app.analytics

import com.talrerel.osmose.core.model.objects.server.BaseTheme
import com.talrerel.osmose.core.model.objects.server.Furniture
import com.talrerel.osmose.core.model.objects.server.Theme

internal class ThemeActionLambda(
    theme: Theme,
    val `$builder`: SessionTracker,
    val `$furniture`: Furniture
) : (EventData) -> Unit {

    val `$theme`: BaseTheme = theme

    override fun invoke(data: EventData) {
        data.setCategory(EventSource.CONFIGURATOR.getAnalyticsKey())
        data.setAction(EventMode.THEME.getAnalyticsKey())
        val theme = `$theme`;
        // The label attribute follows the theme name. A null name removes any existing label
        // instead of storing null.
        if (theme.name() == null) data.attributes.remove("label") else data.attributes
            .set("label", theme.name())
        // A non-empty reference is sent as is. A null or empty one is replaced by the links' item
        // references joined with ", ", so links A1 and B2 give "A1, B2".
        SessionTracker.trackTheme(
            `$builder`,
            data,
            `$furniture`,
            `$theme`.id(),
            if (`$theme`.reference()?.isNotEmpty()
                    ?: false
            ) `$theme`.reference() else `$theme`.links()
                .joinToString(", ", transform = ItemReferenceMapper),
            `$theme`.name(),
            `$theme`.family()
        )
    }
}
