package app.configuration.flow

import app.configuration.ConfigurationLevel
import app.configuration.ConfigurationMode
import app.configuration.ConfigurationScope
import app.configuration.OptionCategory
import app.util.CategoryQuery
import com.talrerel.osmose.core.model.enums.FillMode
import com.talrerel.osmose.core.model.interfaces.Modifiable
import com.talrerel.osmose.core.model.interfaces.parts.PartInstance
import com.talrerel.osmose.core.model.objects.runtime.Configuration
import com.talrerel.osmose.core.model.objects.server.Accessory
import com.talrerel.osmose.core.model.objects.server.AssemblyLocation
import com.talrerel.osmose.core.model.objects.server.BasePart
import com.talrerel.osmose.core.model.objects.server.BaseTarget
import com.talrerel.osmose.core.model.objects.server.Shade
import com.talrerel.osmose.core.model.objects.server.Zone
import java.math.BigDecimal
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.take

/**
 * The configuration generator's engine: from a [ConfigurationScope] it builds the flow of
 * configurations of a furniture.
 *
 * The accessory pass varies the parts of each place (the assembly locations of the structure, or
 * of every part at [ConfigurationLevel.ALL_LOCATIONS] and [ConfigurationLevel.COMBINATORICS]):
 * side by side at the simpler levels ([ShadeStepFlow]), every combination at COMBINATORICS
 * ([collectSteps]). Each result gets its missing shades ([MissingShadesFlow]) and, when the scope
 * asks for shades, a shade pass that varies the shades of each zone as the scope's
 * [ConfigurationMode] says. Themes come from [ThemeConfigurationFlow]; modules pairing adds the
 * modules that fit each free modular location first ([ModuleLocationLoader]).
 */
class BaseController2 {

    /**
     * Collects the places of [configuration] (its zones in the shade pass, its assembly locations
     * otherwise) with the parts each may take, through [cache] (one category per place instance).
     * The non-empty categories are put in [allCategories]; accessory ids chosen at the simplest
     * level go to [selected].
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun collectAll(
        scope: ConfigurationScope,
        configuration: Configuration,
        cache: MutableMap<PartInstance, CategoryQuery<*, *>>,
        selected: MutableSet<Long>,
        allCategories: MutableMap<PartInstance, CategoryQuery<*, *>>,
        shadePass: Boolean,
        counter: Long,
    ): Pair<MutableMap<PartInstance, CategoryQuery<*, *>>, MutableSet<Long>> {
        val results = ArrayList<CategoryQuery<*, *>>()
        // Past the first step only the places of the parts already chosen remain to collect.
        val everyPart = shadePass || counter > 0L ||
            scope.level == ConfigurationLevel.ALL_LOCATIONS || scope.level == ConfigurationLevel.COMBINATORICS
        for (modifiable in modifiables(configuration)) {
            if (!everyPart && modifiable !== configuration.structure()) continue
            val partId = (modifiable as? BasePart)?.id() ?: 0L
            if (shadePass) {
                val collector = ShadeCollector(
                    partId,
                    cache as MutableMap<PartInstance, CategoryQuery<*, MutableList<Shade?>>>,
                    results as MutableList<CategoryQuery<*, MutableList<Shade?>>>,
                    scope,
                    configuration,
                    scope.options.includeAccessories,
                    this,
                )
                for (zone in modifiable.allTargets<Zone>(Modifiable.ModifiableType.SHADES)) {
                    collector(zone, modifiable)
                }
            } else {
                val collector = AccessoryCollector(
                    configuration,
                    modifiable.level(),
                    partId,
                    cache as MutableMap<PartInstance, CategoryQuery<*, MutableList<Accessory?>>>,
                    scope,
                    this,
                    selected,
                    results as MutableList<CategoryQuery<*, MutableList<Accessory?>>>,
                )
                for (location in modifiable.allTargets<AssemblyLocation>(Modifiable.ModifiableType.ACCESSORIES)) {
                    collector(location, modifiable.idAsParent())
                }
            }
        }
        for ((instance, category) in cache) {
            if (results.any { it === category }) allCategories[instance] = category
        }
        return allCategories to selected
    }

    /**
     * The places of [configuration] for [scope] (null: none), with the shades given per target
     * ([shades], then [parts], over the scope's own) and the accessory ids already chosen
     * ([accessories]). A place whose target has a part in [parts] keeps that part only.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun resolveScope(
        scope: ConfigurationScope?,
        configuration: Configuration,
        shades: Map<BaseTarget, BasePart>?,
        accessories: Set<Long>?,
        parts: Map<BaseTarget, BasePart>?,
        shadePass: Boolean,
        counter: Long,
    ): ConfigurationCollection? {
        if (scope == null) return null
        val (categories, selected) = collectAll(
            scope,
            configuration,
            LinkedHashMap(),
            LinkedHashSet(accessories.orEmpty()),
            LinkedHashMap(),
            shadePass,
            counter,
        )
        if (parts != null) {
            for (category in categories.values) {
                val fixed = parts[category.first as BaseTarget] ?: continue
                (category as CategoryQuery<Any?, Any?>).second = mutableListOf<BasePart?>(fixed)
            }
        }
        val given = LinkedHashMap<BaseTarget, BasePart>()
        scope.shades?.let { given.putAll(it) }
        shades?.let { given.putAll(it) }
        parts?.let { given.putAll(it) }
        return ConfigurationCollection(configuration, categories, selected, given)
    }

    /**
     * The parts of [entries] in the order they are tried on [target]: those [configuration] holds
     * already come first, so the first step keeps the configuration as it stands.
     */
    fun <T : BasePart?> orderEntries(configuration: Configuration, target: BaseTarget, entries: List<T>): MutableList<T> {
        val current = HashSet<Long>()
        configuration.accessories().values.forEach { current.add(it.id()) }
        configuration.shades().values.forEach { current.add(it.id()) }
        return entries.sortedBy { if (it != null && current.contains(it.id())) 0 else 1 }.toMutableList()
    }

    /** The accessories of [parts], less [anchor] itself: a part is not put on its own location. */
    fun withAccessory(parts: List<*>, anchor: Accessory?): List<Accessory?> =
        parts.filterIsInstance<Accessory>().filter { anchor == null || it.id() != anchor.id() }

    /** The shades of [parts]. */
    fun filterShades(parts: List<*>): List<Shade?> = parts.filterIsInstance<Shade>()

    companion object {

        /**
         * The configurations of [scope] (null: none): its themes, its modules pairings, or the
         * accessory pass from [configuration] (null: the scope's own), at most the scope's limit.
         */
        @JvmStatic
        suspend fun resolveFlag(
            owner: BaseController2,
            scope: ConfigurationScope?,
            configuration: Configuration?,
            shades: Map<BaseTarget, BasePart>?,
            accessories: Set<Long>?,
            parts: Map<BaseTarget, BasePart>?,
            shadePass: Boolean,
            counter: Long,
        ): Flow<Configuration> {
            if (scope == null) return emptyFlow()
            val configurations = when {
                configuration == null && scope.category == OptionCategory.THEMES ->
                    flow { ThemeConfigurationFlow(scope).emitThemes(this) }
                // Modules alone without a mode; with one, the accessories of their places too.
                configuration == null && scope.category == OptionCategory.MODULES_PAIRING ->
                    if (scope.mode == ConfigurationMode.NONE) applyFilter(owner, scope) else resolveConfiguration(owner, scope)
                else -> buildConfigurationFlow(owner, scope, configuration, shades, accessories, parts, shadePass, counter)
            }
            val limit = scope.limit ?: return configurations
            return if (limit <= 0L) emptyFlow() else configurations.take(limit.coerceAtMost(Int.MAX_VALUE.toLong()).toInt())
        }

        /** The configuration [scope] starts from: its own, or a new one of its furniture (null scope: none). */
        @JvmStatic
        suspend fun selectPart(owner: BaseController2, scope: ConfigurationScope?): Configuration? {
            if (scope == null) return null
            return scope.configuration ?: scope.creator.createConfiguration(scope.id, scope.label, null, false)
        }

        /**
         * Starts a pass on [configuration] (null: the scope's starting one, accessory pass). A given
         * configuration has its accessories chosen already: its shades are varied.
         */
        @JvmStatic
        suspend fun buildConfigurationFlow(
            owner: BaseController2,
            params: ConfigurationScope,
            configuration: Configuration?,
            shades: Map<BaseTarget, BasePart>?,
            accessories: Set<Long>?,
            parts: Map<BaseTarget, BasePart>?,
            shadePass: Boolean,
            counter: Long,
        ): Flow<Configuration> {
            val seed = configuration ?: selectPart(owner, params) ?: return emptyFlow()
            return continueConfigurationFlow(owner, params, seed, shades, accessories, parts, shadePass || configuration != null, counter)
        }

        /**
         * Varies the places of [configuration]: its accessories ([shadePass] false, as the scope's
         * level says) then, for each result, its missing shades; or its shades ([shadePass] true, as
         * the scope's mode says), each result being ready.
         */
        @JvmStatic
        suspend fun continueConfigurationFlow(
            owner: BaseController2,
            params: ConfigurationScope,
            configuration: Configuration,
            shades: Map<BaseTarget, BasePart>?,
            accessories: Set<Long>?,
            parts: Map<BaseTarget, BasePart>?,
            shadePass: Boolean,
            counter: Long,
        ): Flow<Configuration> {
            val collection = owner.resolveScope(params, configuration, shades, accessories, parts, shadePass, counter)
                ?: return emptyFlow()
            val next: suspend (Configuration, Long) -> Flow<Configuration> =
                if (shadePass) {
                    { ready, step -> flow { computePrice(owner, ready, step, params, this, false, 0, null) } }
                } else {
                    { chosen, _ -> MissingShadesFlow(false, params, owner)(chosen.copy()) }
                }
            val combined = if (shadePass) params.mode == ConfigurationMode.COMBINATORICS else params.level == ConfigurationLevel.COMBINATORICS
            val varied = if (shadePass) params.mode != ConfigurationMode.NONE else params.level != ConfigurationLevel.NONE
            if (!varied || collection.isEmpty()) return next(configuration.copy(), counter)
            val lists = collection.partLists()
            return if (combined) {
                collectSteps(owner, configuration, counter, lists, collection.shades, shadePass, 0, next)
            } else {
                flow { ShadeStepFlow(lists, configuration.copy(), next, counter).emitSteps(this) }
            }
        }

        /**
         * Every combination of the lists of [partLists] from [index] on: each part of the list at
         * [index] on its own copy of [configuration], then the next list ([ShadeRecursionFlow]).
         * With [autoApply], a target that has a shade in [updatedShades] keeps that shade.
         */
        @JvmStatic
        suspend fun collectSteps(
            owner: BaseController2,
            configuration: Configuration,
            seed: Long,
            partLists: List<CategoryQuery<*, List<BasePart?>>>,
            updatedShades: Map<BaseTarget, BasePart>,
            autoApply: Boolean,
            index: Int,
            nextAction: (suspend (Configuration, Long) -> Flow<Configuration>)?,
        ): Flow<Configuration> {
            val list = partLists[index]
            val target = list.first as BaseTarget
            val applied = if (autoApply) updatedShades[target] else null
            val parts: List<BasePart?> = if (applied != null) listOf(applied) else list.second
            val recursion = ShadeRecursionFlow(index, partLists, owner, seed, autoApply, nextAction)
            val action: suspend (Configuration, Any?) -> Flow<Configuration> = { copy, shades ->
                @Suppress("UNCHECKED_CAST")
                recursion(copy, shades as Map<BaseTarget, BasePart>)
            }
            return flow {
                val flows = coroutineScope {
                    ShadeConfigurationBuilder(parts, configuration, updatedShades, target, action).build(this).awaitAll()
                }
                for (configurations in flows) emitAll(configurations)
            }
        }

        /**
         * Emits a copy of [configuration] with each modular accessory that fits [location] of
         * [modifiable] (none when the location holds one already). True when one was emitted.
         */
        @JvmStatic
        suspend fun loadModuleLocation(
            owner: BaseController2,
            params: ConfigurationScope,
            collector: FlowCollector<Configuration>,
            configuration: Configuration,
            modifiable: Any?,
            location: Any?,
        ): Boolean {
            val parent = modifiable as Modifiable
            val assemblyLocation = location as AssemblyLocation
            if (configuration.accessoryOnParentAndLocation(parent.idAsParent(), assemblyLocation.id()) != null) return false
            val instance = PartInstance.from(
                null,
                PartInstance.PartLocation(
                    parent.level() + 1,
                    parent.idAsParent(),
                    PartInstance.PartTarget.fromAsList(assemblyLocation.internalId(), null),
                ),
                PartInstance.PartCompatibility((parent as? BasePart)?.id() ?: 0L, assemblyLocation.id()),
            )
            val modules = params.provider
                .getAccessoriesForLocationNow(configuration, instance, FillMode.CONSTRUCTION_ONLY)
                .filterIsInstance<Accessory>()
                .filter(ModularAccessoryFilter)
            var emitted = false
            for (module in modules) {
                val copy = configuration.copy()
                copy.storeDisplayedPart(module, true)
                collector.emit(copy)
                emitted = true
            }
            return emitted
        }

        /**
         * Pairs modules with the scope's configuration (null scope: none), then chooses every
         * accessory of each pairing ([ResolveConfigurationAction]).
         */
        @JvmStatic
        suspend fun resolveConfiguration(owner: BaseController2, scope: ConfigurationScope?): Flow<Configuration> {
            val seed = selectPart(owner, scope) ?: return emptyFlow()
            return pairModules(owner, scope!!, seed, ResolveConfigurationAction(owner, scope, seed, LinkedHashSet<Long>(), null))
        }

        /**
         * Pairs modules with the scope's configuration (null scope: none), then chooses the modular
         * accessories of each pairing ([ConfigurationChoiceAction]).
         */
        @JvmStatic
        suspend fun applyFilter(owner: BaseController2, scope: ConfigurationScope?): Flow<Configuration> {
            val seed = selectPart(owner, scope) ?: return emptyFlow()
            return pairModules(owner, scope!!, seed, ConfigurationChoiceAction(owner, scope, seed, LinkedHashSet<Long>(), null))
        }

        @OptIn(ExperimentalCoroutinesApi::class)
        @Suppress("UNCHECKED_CAST")
        private fun pairModules(owner: BaseController2, scope: ConfigurationScope, seed: Configuration, choice: Any): Flow<Configuration> {
            val modules = ModuleManagerAction(owner, scope, null) as suspend (Configuration) -> Flow<Configuration>
            return flowOf(seed)
                .flatMapConcat(modules)
                .flatMapConcat(choice as suspend (Configuration) -> Flow<Configuration>)
                .flatMapConcat { paired -> flow { computePrice(owner, paired, 0L, scope, this, false, 0, null) } }
        }

        /**
         * [chooseOption] with [filter], or every accessory when it is null or [defaults] marks it
         * (bit 8) as left to its default.
         */
        @JvmStatic
        fun resolveConfigurationChoice(
            owner: BaseController2,
            part: ConfigurationScope,
            configuration: Configuration,
            configurationWithModule: Configuration,
            selection: Set<*>,
            filter: ((Accessory) -> Boolean)?,
            defaults: Int,
            marker: Any?,
        ): Flow<Configuration> {
            val chosen = if (filter == null || defaults and 8 != 0) ({ _: Accessory -> true }) else filter
            return chooseOption(owner, part, configuration, configurationWithModule, selection, chosen)
        }

        /**
         * Each accessory that [filter] keeps and that [selection] doesn't hold yet, on the places of
         * [configurationWithModule] that [configuration] lacks, on its own copy (each id once over the
         * whole pairing); [configurationWithModule] itself when there is none.
         */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun chooseOption(
            owner: BaseController2,
            part: ConfigurationScope,
            configuration: Configuration,
            configurationWithModule: Configuration,
            selection: Set<*>,
            filter: (Accessory) -> Boolean,
        ): Flow<Configuration> = flow {
            val chosen = selection as MutableSet<Long>
            val known = configuration.accessories().values.map { it.idAsParent() }.toSet() +
                (configuration.structure()?.idAsParent() ?: Long.MIN_VALUE)
            val collection = owner.resolveScope(part, configurationWithModule, null, null, null, false, 1L)
            var emitted = false
            for ((instance, category) in collection?.categories.orEmpty()) {
                if (instance.location().parentId in known) continue
                for (option in category.second as List<*>) {
                    if (option !is Accessory || !filter(option) || !chosen.add(option.id())) continue
                    val copy = configurationWithModule.copy()
                    copy.storeDisplayedPart(option, true)
                    emit(copy)
                    emitted = true
                }
            }
            if (!emitted) emit(configurationWithModule)
        }

        /**
         * The ready step: tells the scope's listener of a copy of [configuration], emits it to
         * [collector] and gives its price (promotional with [usePromoPrice]); null without one.
         * [defaults] and [marker] are the call form's default-arguments mask, unused: every argument
         * is given.
         */
        @JvmStatic
        suspend fun computePrice(
            owner: BaseController2,
            configuration: Configuration?,
            counter: Long,
            scope: ConfigurationScope?,
            collector: FlowCollector<Configuration>?,
            usePromoPrice: Boolean,
            defaults: Int,
            marker: Any?,
        ): BigDecimal? {
            if (configuration == null) return null
            val ready = configuration.copy()
            scope?.listener?.onConfigurationReady(ready)
            collector?.emit(ready)
            return ready.rawPrice(usePromoPrice)
        }

        /** The parts that carry places: the structure, then the accessories. */
        private fun modifiables(configuration: Configuration): List<Modifiable> {
            val modifiables = ArrayList<Modifiable>()
            configuration.structure()?.let { modifiables.add(it) }
            modifiables.addAll(configuration.accessories().values)
            return modifiables
        }
    }
}
