package choosertab

import app.configurator.chooser.ChooserItem
import app.configurator.chooser.ConfigurationItem
import app.configurator.chooser.FilterTab
import app.configurator.chooser.MainMenuItem
import app.configurator.chooser.SectionType
import app.configurator.chooser.TargetItem
import app.dorraren.ChooserCategory

/** A tab of the part chooser: one chooser item of the tab bar. */
typealias ChooserTab = ChooserItem

/** What a tab stands for: the main menu, the configurable targets, or a section. */
typealias ChooserTabKind = SectionType

/** Which parts a configurable targets tab lists. */
typealias ChooserTabType = FilterTab

/** The tab of the configurable targets (or of one target). */
typealias ConfigurableTargetTab = TargetItem

/** The tab that only leads back to the chooser's main menu. */
typealias MainMenuTab = MainMenuItem

/** The tab of one section (themes, or one group of accessories or shades). */
typealias SectionTab = ConfigurationItem

/** What the tab stands for. */
val ChooserTab.kind: ChooserTabKind
    get() = type

/** Whether the tab shows its icon (a tab bar item binds its icon only when expanded). */
var ChooserTab.iconified: Boolean
    get() = expanded
    set(value) {
        expanded = value
    }

/** Whether the tab shows its label (a tab bar item binds its title only when enabled). */
var ChooserTab.showsLabel: Boolean
    get() = enabled
    set(value) {
        enabled = value
    }

/** The section that the tab lists. */
val SectionTab.section: ChooserCategory
    get() = kind

/** The id of the tab's group within its section (0 for the themes tab). */
val SectionTab.sectionId: Long
    get() = itemId
