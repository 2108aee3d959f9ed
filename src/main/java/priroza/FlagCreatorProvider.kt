/*
 * Builds an OsmosePriroZa with the global error handler and skipEmpty on, which shade fills use.
 */
package priroza

internal object FlagCreatorProvider : Function0<OsmosePriroZa> {
    override fun invoke(): OsmosePriroZa {
        return OsmosePriroZa(
            errorCallback = OsmosePriroZa.errorHandler,
            skipEmpty = true
        )
    }
}
