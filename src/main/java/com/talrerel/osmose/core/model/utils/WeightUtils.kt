package com.talrerel.osmose.core.model.utils

import com.talrerel.osmose.core.model.interfaces.Weightable
import java.math.BigDecimal

object WeightUtils {
    /**
     * The sum of the weights of [weightables]; null items and items without a weight are left
     * out. Null when none of them has a weight.
     */
    @JvmStatic
    fun weightSum(weightables: Collection<Weightable?>): BigDecimal? {
        var sum: BigDecimal? = null
        for (weightable in weightables) {
            val weight = weightable?.weight() ?: continue
            sum = sum?.add(weight) ?: weight
        }
        return sum
    }
}
