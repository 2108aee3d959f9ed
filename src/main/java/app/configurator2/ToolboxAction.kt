package app.configurator2

/**
 * Run by a 3D command once it has shown a configuration's anchors ([kind] 0) or a room's points of
 * information ([kind] 1): the toolbox is then requested the way it is without an anchoring.
 */
class ToolboxAction(
    private val controller: ToolboxPresenter,
    private val kind: Int
) : Runnable {
    override fun run() {
        controller.requestDisplayed(false, true)
    }
}
