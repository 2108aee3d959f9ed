package visualization

import android.os.Build
import app.visualization.ListMode
import com.talrerel.osmose.android.activities.fragments.visualization.ToolRecap

/**
 * Which configurations the recap lists (all of them, or those of the cart), as its arguments
 * tell under "DisplayMode"; all of them when they tell nothing.
 */
class ListModeProvider(private val recap: ToolRecap) : () -> ListMode {
    override fun invoke(): ListMode {
        val arguments = recap.arguments ?: return ListMode.ALL_MODE
        val mode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments.getSerializable("DisplayMode", ListMode::class.java)
        } else {
            @Suppress("DEPRECATION")
            arguments.getSerializable("DisplayMode") as ListMode?
        }
        return mode ?: ListMode.ALL_MODE
    }
}
