/*
 * Defers ProjectRecapFragment.saveProjects, called with the fragment, the furniture list and the
 * options' addToProjects value, until invoked.
 */
package app.home

import app.project.flow.ProjectOutputType

class ProjectFurnitureAdder(
    private val adder: ProjectRecapFragment,
    private val furnitures: List<*>,
    private val options: ProjectOutputType
) : () -> Unit {

    override fun invoke() {
        ProjectRecapFragment.saveProjects(adder, furnitures, options.addToProjects)
    }
}
