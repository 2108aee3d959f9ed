/*
 * Builds an OsmosePriroZa with the global error handler and all other settings at their defaults.
 */
package priroza

internal object PlainCreatorProvider : Function0<OsmosePriroZa> {
    override fun invoke(): OsmosePriroZa {
        return OsmosePriroZa(
            errorCallback = OsmosePriroZa.errorHandler
        )
    }
}
