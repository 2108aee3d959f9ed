/*
 * Cursor reader that returns the long in column 0 of the current row.
 */
package app.catalog2

import app.data.CursorWrapper

object IdColumnReader : (CursorWrapper) -> Long {
    override fun invoke(input: CursorWrapper) = input.getLong(0)
}
