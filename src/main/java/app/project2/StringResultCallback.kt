/*
 * Copies the first column of the cursor's current row into the shared holder as text.
 */
package app.project2

import app.data.CursorWrapper
import kotlin.jvm.internal.Ref.ObjectRef

class StringResultCallback(val holder: ObjectRef<String?>) : (CursorWrapper) -> Unit {
    override fun invoke(dbResult: CursorWrapper) {
        holder.element = dbResult.getString(0)
    }
}
