/*
 * Saves a price coefficient for the held catalog. BigDecimal(Double) keeps the double's exact
 * binary value, so 0.1 is stored as slightly more than one tenth.
 */
package app.home

import android.content.Context
import app.ui.ActivityExtras
import com.talrerel.osmose.core.model.objects.server.Catalog
import java.math.BigDecimal

internal class PriceSetter(private val catalog: Catalog) : Function2<Context, Double, Unit> {
    override fun invoke(p1: Context, p2: Double) {
        ActivityExtras.savePriceCoefficient(p1, catalog, BigDecimal(p2))
    }
}
