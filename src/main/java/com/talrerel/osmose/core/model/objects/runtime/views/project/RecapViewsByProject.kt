package com.talrerel.osmose.core.model.objects.runtime.views.project

import com.talrerel.osmose.core.model.objects.runtime.Project
import com.talrerel.osmose.core.model.utils.PriceUtils
import java.math.BigDecimal

/** The recap views of the configurations of one project. */
class RecapViewsByProject(
    private val project: Project,
    private val items: List<ProjectRecapView>,
) {
    fun project(): Project = project

    fun items(): List<ProjectRecapView> = items

    fun hasMultipleItems(): Boolean = items.size > 1

    /** @return the number of products, each view counting its quantity. */
    fun productCount(): Int = items.sumOf { it.quantity }

    /** @return the total price of the products as text, null when it is zero. */
    fun productsPriceAsString(): String? {
        var total = BigDecimal.ZERO
        for (item in items) {
            total = total.add(item.configuration.price().multiply(BigDecimal(item.quantity)))
        }
        return if (total.signum() == 0) null else PriceUtils.priceAsString(items.first().configuration.catalog(), total)
    }
}
