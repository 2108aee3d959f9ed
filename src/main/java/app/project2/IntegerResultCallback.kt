/*
 * Reads the first column of the cursor's current row as Int? into the shared holder.
 */
package app.project2

import app.data.CursorWrapper
import kotlin.jvm.internal.Ref.ObjectRef

class IntegerResultCallback(val holder: ObjectRef<Int?>) : (CursorWrapper) -> Unit {
    override fun invoke(dbResult: CursorWrapper) {
        holder.element = dbResult.getRow()[0] as Int?
    }
}
