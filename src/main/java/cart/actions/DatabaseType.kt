package cart.actions

/**
 * The storages of the local database, one per kind of user data.
 */
enum class DatabaseType {
    CART,
    BOOKMARKS,
}
