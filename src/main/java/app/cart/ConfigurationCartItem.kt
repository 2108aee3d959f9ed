package app.cart

import com.talrerel.osmose.core.model.objects.runtime.Configuration
import com.talrerel.osmose.core.model.objects.runtime.views.project.ProjectRecapView

/**
 * A cart row showing one saved configuration with its quantity, through its recap.
 */
open class ConfigurationCartItem(@JvmField val recap: ProjectRecapView) : CartItem(ScreenMode.CONFIG) {
    val configuration: Configuration
        get() = recap.configuration
}
