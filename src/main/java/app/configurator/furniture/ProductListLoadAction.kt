package app.configurator.furniture

import app.dorraren.ControllerOperation

/** Reloads the parts of [productList] from the project of the configurator's selection. */
class ProductListLoadAction(private val productList: ProductListPresenter) : (ControllerOperation) -> Unit {
    override fun invoke(controller: ControllerOperation) {
        val configurations = controller.configurationStore.selection.project.allConfigurations()
        productList.products =
            configurations.flatMap { it.accessories().values } + configurations.flatMap { it.shades().values }
        productList.error = null
        controller.refresh()
    }
}
