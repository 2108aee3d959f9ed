package tutorial

import app.configurator.ConfiguratorButton

/** A step of the menu's tutorial: the [element] (menu button) it explains, in the group [groupId]. */
internal class TutorialStep(val element: ConfiguratorButton, val groupId: Int)
