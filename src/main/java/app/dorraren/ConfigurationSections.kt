package app.dorraren

import com.talrerel.osmose.android.TalrerelApplication
import com.talrerel.osmose.android.seguin.R
import com.talrerel.osmose.core.model.application.Model
import com.talrerel.osmose.core.model.enums.application.Strings

object ConfigurationSections {

    /** Method that returns the main title of a list of sections. */
    fun titleFor(
        sections: List<ChooserSection>,
        category: ChooserCategory,
    ): String? {
        // A missing or blank first-section title falls back to the localized title for the
        // category; themes have their own word, as the menu's themes button.
        var title: String? = sections.firstOrNull()?.title
        if (title == null || title.isBlank()) {
            title =
                when (category) {
                    ChooserCategory.SHADES ->
                        Model.instance().text(Strings.PART_CHOOSER_THEME_TITLE)
                    ChooserCategory.THEMES ->
                        TalrerelApplication.context.getString(R.string.gamepad_themes)
                    ChooserCategory.ACCESSORIES ->
                        Model.instance().text(Strings.PART_CHOOSER_ACCESSORY_TITLE)
                }
        }

        return title
    }

    /** Create the selection model for the given sections. */
    fun create(
        configurationType: ChooserCategory,
        partLoadingInfo: ShadeTargets,
        title: String? = null,
        sections: List<ChooserSection>,
    ): ShadeSelection {
        // With several sections the caller's title is kept, a single section uses its key, and no
        // sections give no title.
        val title =
            when {
                sections.size > 1 -> title
                sections.size == 1 -> sections[0].key
                else -> null
            }
        return ShadeSelection(
            configurationType,
            sections,
            title,
            partLoadingInfo,
        )
    }
}
