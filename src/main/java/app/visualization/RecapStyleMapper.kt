/*
 * Maps ALL to Screen.RECAP_ALL and CART to Screen.RECAP_CART; any other filter value throws
 * IllegalArgumentException naming it.
 */
package app.visualization

import app.events2.CartFilter
import app.search.Screen

internal object RecapStyleMapper {
    fun mapRecapStyle(recapStyle: CartFilter): Screen {
        return when (recapStyle) {
            CartFilter.ALL -> Screen.RECAP_ALL
            CartFilter.CART -> Screen.RECAP_CART
            else -> throw IllegalArgumentException("Unsupported recap style : $recapStyle")
        }
    }
}
