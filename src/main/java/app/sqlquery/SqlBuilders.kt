package app.sqlquery

/**
 * A new SqlBuilder whose column list starts with room for capacity characters.
 */
fun create(capacity: Int): SqlBuilder = SqlBuilder(capacity)
