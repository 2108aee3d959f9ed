/*
 * Builds a modules-pairing configuration scope from a furniture and a configuration, using values
 * read from shared Ref holders. The scope is configured through ConfigurationService and then
 * loaded with ConfigurationLoader. The flags and lists are read via element at call time, so
 * changes made to the Refs between calls are picked up by the next invoke.
 */
package app.configurator.furniture

import app.configuration.ConfigurationLevel
import app.configuration.ConfigurationMode
import app.configuration.ConfigurationScope
import app.configuration.OptionCategory
import com.talrerel.osmose.core.model.objects.runtime.Configuration
import com.talrerel.osmose.core.model.objects.server.Furniture
import priroza.CreatorHolder
import kotlin.jvm.internal.Ref
import loader.ConfigurationLoader

/** Builds the modules pairing scope for a furniture and loads it. */
class ModulesPairingCoroutine(
    private val simplestFlag: Ref.BooleanRef,
    private val service: ConfigurationService,
    private val firstList: Ref.ObjectRef<List<Any?>>,
    private val combinatoricsFlag: Ref.BooleanRef,
    private val allLocationsFlag: Ref.BooleanRef,
    private val secondList: Ref.ObjectRef<List<Any?>>,
    private val thirdList: Ref.ObjectRef<List<Any?>>,
    private val fourthList: Ref.ObjectRef<List<Any?>>,
) {
    suspend operator fun invoke(configuration: Configuration, furniture: Furniture): Any? {
        val scope = ConfigurationScope(
            furniture.catalog().id,
            furniture.internalReference(),
            configuration,
            OptionCategory.MODULES_PAIRING,
            CreatorHolder.getPlainCreatorDefault(),
            CreatorHolder.getPlainCreator()
        )
        scope.setLevel(ConfigurationLevel.SIMPLEST)
        // Level is fixed at SIMPLEST whatever the flags say. Mode follows simplestFlag alone: true
        // gives SIMPLEST and false gives NONE.
        scope.mode = if (simplestFlag.element) ConfigurationMode.SIMPLEST else ConfigurationMode.NONE
        ConfigurationService.configureScope(
            service,
            scope,
            firstList.element,
            combinatoricsFlag.element,
            allLocationsFlag.element,
            secondList.element,
            thirdList.element,
            fourthList.element
        )
        // Loading runs on the scope after its level, mode and configureScope settings are all in
        // place.
        return ConfigurationLoader.load(scope)
    }
}
