/*
 * Casts the input to CursorWrapper and returns owner.fromCursor with false as its flag.
 */
package app.project2

import app.data.CursorWrapper

internal class ResultReader(
    private val owner: ProjectRepository
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        val dataResult = p1 as CursorWrapper
        return owner.fromCursor(dataResult, false)
    }
}
