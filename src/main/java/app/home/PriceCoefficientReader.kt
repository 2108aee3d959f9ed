/*
 * Returns the model's corrected price coefficient for the catalog given at construction, converted
 * to a double. The context argument is not used.
 */
package app.home

import android.content.Context
import com.talrerel.osmose.core.model.application.Model
import com.talrerel.osmose.core.model.objects.server.Catalog

internal class PriceCoefficientReader(private val catalog: Catalog) : Function1<Context, Any> {
    override fun invoke(p1: Context): Any = Model.instance().correctedPriceCoefficient(catalog).toDouble()
}
