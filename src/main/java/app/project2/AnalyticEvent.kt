/*
 * Holds one timestamped action on a catalog's furniture item; dbId defaults to -1.
 */
package app.project2

data class AnalyticEvent(
    val dbId: Long = -1,
    val timestamp: Long,
    val action: String,
    val catalogId: Long,
    val furnitureId: Long,
    val furnitureReference: String,
    val furnitureClientReference: String,
)
