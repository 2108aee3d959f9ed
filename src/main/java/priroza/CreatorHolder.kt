package priroza

/**
 * Static access to the shared plain creator of [OsmosePriroZa] (built with the default fill modes
 * and the global error handler), for the callers that reach it by this name, Java ones included.
 */
object CreatorHolder {
    @get:JvmName("plainCreatorValue")
    val plainCreator: OsmosePriroZa
        get() = OsmosePriroZa.plainCreator

    @get:JvmName("plainCreatorDefaultValue")
    val plainCreatorDefault: OsmosePriroZa
        get() = OsmosePriroZa.plainCreator

    @JvmStatic
    fun getPlainCreator(): OsmosePriroZa = OsmosePriroZa.plainCreator

    @JvmStatic
    fun getPlainCreatorDefault(): OsmosePriroZa = OsmosePriroZa.plainCreator
}
