/*
 * Passes the given list to the repository's fillProject.
 */
package app.project2

internal class FillProjectReference(
    private val receiver: ProjectRepository
) : (MutableList<*>) -> Unit {
    override fun invoke(p1: MutableList<*>) {
        receiver.fillProject(p1)
    }
}
