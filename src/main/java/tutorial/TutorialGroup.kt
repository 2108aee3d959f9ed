package tutorial

/**
 * A group of steps of the menu's tutorial, shown together at [position] of the menu's buttons:
 * whether it is [enabled] and whether it was [shown] already.
 */
class TutorialGroup(val id: Int, val position: Int, val enabled: Boolean) {
    var shown: Boolean = false
}
