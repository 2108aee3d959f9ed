package app.cart

import com.talrerel.osmose.core.model.application.Model
import com.talrerel.osmose.core.model.enums.application.Strings
import com.talrerel.osmose.core.model.objects.runtime.Project

/**
 * The row of a project that has several items in the cart: its subtitle gives the number of
 * products and, when known, their total price ("3 products - 1 250 €").
 */
class ProjectSummary(project: Project, productCount: Int, price: String?) :
    ProjectCartItem(project, ScreenMode.PROJECT, subtitleOf(productCount, price)) {

    private companion object {
        fun subtitleOf(productCount: Int, price: String?): String {
            val count = String.format(Model.instance().text(Strings.CONFIGURATOR_N_PRODUCTS), productCount)
            return if (price.isNullOrBlank()) count else "$count - $price"
        }
    }
}
