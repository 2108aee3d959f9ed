/*
 * Deletes, in one statement, every cart row whose _id is among the given ids, through the storage
 * connection.
 */
package cart.actions

import app.sqlquery.Sql

/**
 * Deletes the given items from the cart.
 */
class ClearCartAction(
    private val connectionOwner: CartStorage,
    private val cartItemIds: List<Number>,
) : () -> Unit {

    override fun invoke() {
        connectionOwner.connection.delete(
            "cart", Sql.inClause(
                "cart",
                "_id",
                cartItemIds,
            )
        )
    }
}
