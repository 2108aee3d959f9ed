package containers

import android.view.ViewGroup

/**
 * A view holder whose container holds views added and removed one by one (for example the tags of
 * a project).
 */
interface ContainerOwner {
    fun getContainer(): ViewGroup
}
