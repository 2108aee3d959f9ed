package app.dorraren

/**
 * The configurator's chooser engine, as the chooser actions and sections name it: the
 * [ConfigurationManager] that the main [ControllerOperation] holds.
 */
class ItemChooser : ConfigurationManager() {

    companion object {
        /**
         * The section of [group] made of the [parts] that [filter] keeps, from [chooser].
         */
        @JvmStatic
        fun createSection(
            chooser: ItemChooser,
            group: InstanceGroup,
            parts: List<*>,
            emphasize: Boolean,
            displayCategories: Boolean,
            filter: ConfigurationMapFilter,
        ): ChooserCategoryContent = chooser.buildSection(group, parts.filter(filter), emphasize, displayCategories)
    }
}
