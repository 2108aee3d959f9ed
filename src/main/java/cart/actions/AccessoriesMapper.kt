/*
 * Function object that wraps the given BaseController2 in a new AccessoriesModel on each call.
 */
package cart.actions

internal object AccessoriesMapper : (BaseController2) -> AccessoriesModel {
    override fun invoke(baseController2: BaseController2): AccessoriesModel {
        return AccessoriesModel(baseController2)
    }
}
