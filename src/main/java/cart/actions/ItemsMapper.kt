/*
 * Function object that wraps a BaseController2 in a new ItemsModel.
 */
package cart.actions

object ItemsMapper : (BaseController2) -> ItemsModel {
    override fun invoke(baseController2: BaseController2): ItemsModel {
        return ItemsModel(baseController2)
    }
}
