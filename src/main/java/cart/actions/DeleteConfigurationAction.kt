/*
 * Deletes the furniture_configuration row with the given _id and reports the outcome through the
 * shared boolean reference, which the caller reads after running it.
 */
package cart.actions

import app.sqlquery.Sql
import kotlin.jvm.internal.Ref

/** Deletes a configuration from the database. */
internal class DeleteConfigurationAction(
    private val deleted: Ref.BooleanRef,
    private val action: EditionType,
    private val configurationId: Long
) : () -> Unit {
    override fun invoke() {
        val deletionId = action.connection.database
            .delete(
                "furniture_configuration",
                Sql.equalsClause(configurationId, "furniture_configuration", "_id"),
                null
            )
        // True only when at least one row was removed; an unknown id leaves it false.
        deleted.element = deletionId > 0
    }
}
