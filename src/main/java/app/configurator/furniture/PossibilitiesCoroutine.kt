/*
 * Builds a possibilities-category configuration scope from a furniture and a configuration,
 * picking its level and mode from several shared Ref flags. The scope is configured through
 * ConfigurationService and loaded with ConfigurationLoader. All flags and lists are read via
 * element at call time.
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

/** Builds the possibilities scope for a furniture and loads it. */
class PossibilitiesCoroutine(
    private val firstFlag: Ref.BooleanRef,
    private val simplestFlag: Ref.BooleanRef,
    private val combinatoricsFlag: Ref.BooleanRef,
    private val secondFlag: Ref.BooleanRef,
    private val thirdFlag: Ref.BooleanRef,
    private val service: ConfigurationService,
    private val firstList: Ref.ObjectRef<List<Any?>>,
    private val fourthFlag: Ref.BooleanRef,
    private val fifthFlag: Ref.BooleanRef,
    private val secondList: Ref.ObjectRef<List<Any?>>,
    private val thirdList: Ref.ObjectRef<List<Any?>>,
    private val fourthList: Ref.ObjectRef<List<Any?>>,
) {
    suspend operator fun invoke(configuration: Configuration, furniture: Furniture): Any? {
        val scope = ConfigurationScope(
            furniture.catalog().id,
            furniture.internalReference(),
            configuration,
            OptionCategory.POSSIBILITIES,
            CreatorHolder.getPlainCreatorDefault(),
            CreatorHolder.getPlainCreator()
        )
        // Level is only set when firstFlag is on; the other flags pick which one.
        scope.setLevel(
            when {
                // Branches are tried in order, so with firstFlag on, simplestFlag takes priority
                // over combinatoricsFlag; for example, both true gives SIMPLEST.
                firstFlag.element && simplestFlag.element -> ConfigurationLevel.SIMPLEST
                firstFlag.element && combinatoricsFlag.element -> ConfigurationLevel.COMBINATORICS
                // With firstFlag on, this branch catches every remaining case, so NONE is reached
                // only when firstFlag is off.
                firstFlag.element && !combinatoricsFlag.element -> ConfigurationLevel.ALL_LOCATIONS
                else -> ConfigurationLevel.NONE
            }
        )
        scope.mode = when {
            // Mode depends only on secondFlag and thirdFlag. With secondFlag off it is NONE; with
            // secondFlag on, thirdFlag true gives COMBINATORICS and thirdFlag false gives
            // SIMPLEST.
            secondFlag.element && thirdFlag.element -> ConfigurationMode.COMBINATORICS
            secondFlag.element && !thirdFlag.element -> ConfigurationMode.SIMPLEST
            else -> ConfigurationMode.NONE
        }
        // The booleans passed here are fourthFlag and fifthFlag; combinatoricsFlag affects only
        // the level.
        ConfigurationService.configureScope(
            service,
            scope,
            firstList.element,
            fourthFlag.element,
            fifthFlag.element,
            secondList.element,
            thirdList.element,
            fourthList.element
        )
        return ConfigurationLoader.load(scope)
    }
}
