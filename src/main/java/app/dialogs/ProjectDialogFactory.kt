/*
 * Builds a ProjectCreationDialog whose arguments turn off destructive and cancel-button modes, set
 * a title computed from the context and the project string resource, and carry the project as a
 * Serializable.
 */
package app.dialogs

import android.content.Context
import android.os.Bundle
import com.talrerel.osmose.android.seguin.R
import com.talrerel.osmose.core.model.objects.runtime.Project

object ProjectDialogFactory {
    @JvmStatic
    fun newInstance(context: Context?, project: Project) = ProjectCreationDialog().apply {
        arguments = Bundle().apply {
            putBoolean("DestructiveModeKey", false)
            putBoolean("CancelButtonKey", false)
            putString("TitleKey", com.bumptech.glide.c_2.o(context, R.string.project))
            putSerializable("PROJECT_CREATION_PROJECT_KEY", project)
        }
    }
}
