package app.dorraren

import io.reactivex.rxjava3.functions.Function

/**
 * Makes the accessories chooser's selection of the groups found on the assembly of [info]'s
 * configuration.
 */
internal class AssemblyLookupOpMapper(private val info: ConfigTargetInfo) : Function<List<Any>, ChooserConfiguration> {
    override fun apply(groups: List<Any>): ChooserConfiguration =
        ShadeSelection(ChooserCategory.ACCESSORIES, groups.filterIsInstance<InstanceGroup>(), null, info)
}
