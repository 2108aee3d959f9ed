package com.talrerel.osmose.core.model.utils.parts

import com.talrerel.osmose.core.model.enums.FillMode
import com.talrerel.osmose.core.model.interfaces.Modifiable
import com.talrerel.osmose.core.model.interfaces.PriroZa
import com.talrerel.osmose.core.model.interfaces.parts.FurniturePart
import com.talrerel.osmose.core.model.interfaces.parts.PartInstance
import com.talrerel.osmose.core.model.objects.runtime.Configuration
import com.talrerel.osmose.core.model.objects.server.Accessory
import com.talrerel.osmose.core.model.objects.server.AssemblyLocation
import com.talrerel.osmose.core.model.objects.server.BasePart
import com.talrerel.osmose.core.model.objects.server.BaseTarget
import com.talrerel.osmose.core.model.objects.server.Shade
import com.talrerel.osmose.core.model.objects.server.Zone

/**
 * The rules that choose the parts of a configuration: the parts a theme puts, the parts that come
 * with a loaded part, the accessories a loaded accessory pushes out, and the shades that follow a
 * shade onto the other zones.
 *
 * A part goes on a target (an assembly location or a zone) of a modifiable (the structure or an
 * accessory). Its instance is built as the configurator builds it: one level below the
 * modifiable, with the modifiable's instance id as parent, the target's anchor (the location's
 * internal id) or materials (the zone's) as 3D targets, and the furniture's assembly (for
 * accessories) or dressing (for shades) with the target id as compatibility.
 */
object PartsUtils {

    /** The rotation of a shade turned by a zone without a rotation step: a quarter turn. */
    private const val QUARTER_TURN = 90f

    // ----- themes

    /**
     * The shades the dressing theme of [configuration] (its last fully loaded theme) puts on the
     * zones of the structure and of the accessories, each placed on its zone. Zones the theme does
     * not link, and linked shades that the zone does not offer, get nothing. The shades are filled
     * by [creator].
     */
    @JvmStatic
    fun allShadesFromTheme(configuration: Configuration, creator: PriroZa): List<Shade> {
        val theme = configuration.themeInstance().lastFullyLoadedTheme() ?: return emptyList()
        val shades = ArrayList<Shade>()
        for (modifiable in modifiablesOf(configuration)) {
            for (zone in modifiable.allTargets<Zone>(Modifiable.ModifiableType.SHADES)) {
                val shadeId = theme.shadeIdForZone(zone.id()) ?: continue
                val instance = shadeInstance(configuration, modifiable, zone)
                shadesFor(configuration, creator, instance)
                    .firstOrNull { it.id() == shadeId }
                    ?.let { shades.add(placed(it, instance)) }
            }
        }
        fillShades(configuration, creator, shades)
        return shades
    }

    /**
     * The accessories the assembly theme of [configuration] (its last fully loaded theme) puts on
     * the locations of the structure, then on the locations of the accessories it puts, each placed
     * on its location. Locations the theme does not link, and linked accessories that the location
     * does not offer, get nothing. The accessories are filled by [creator].
     */
    @JvmStatic
    fun allAccessoriesFromTheme(configuration: Configuration, creator: PriroZa): MutableList<BasePart> {
        val themeInstance = configuration.assemblyThemeInstance()
        val accessories = ArrayList<Accessory>()
        val structure = configuration.structure()
        if (themeInstance.lastFullyLoadedTheme() != null && structure != null) {
            val pending = ArrayDeque<Modifiable>()
            pending.add(structure)
            while (pending.isNotEmpty()) {
                val modifiable = pending.removeFirst()
                for (location in modifiable.allTargets<AssemblyLocation>(Modifiable.ModifiableType.ACCESSORIES)) {
                    val accessoryId = themeInstance.itemIdOnTarget(location, modifiable.idAsParent()) ?: continue
                    val instance = accessoryInstance(configuration, modifiable, location)
                    val accessory = accessoriesFor(configuration, creator, instance)
                        .firstOrNull { it.id() == accessoryId } ?: continue
                    val placedAccessory = placed(accessory, instance)
                    accessories.add(placedAccessory)
                    pending.add(placedAccessory)
                }
            }
        }
        fillAccessories(configuration, creator, accessories)
        return ArrayList<BasePart>(accessories)
    }

    // ----- loading parts

    /**
     * The parts that come with [accessory] when it is loaded on [instance] (its own place when
     * null): for each of its zones, the shade to put there; for each of its locations, the
     * accessory to put there, with the parts that come with that one in turn.
     *
     * A zone gets, in this order: the shade the replaced part left on the same zone, the shade of
     * the dressing theme, the shade already put on a similar zone (same zone, when the zone is
     * linked to similar targets), or else the first shade the zone offers. A location gets the
     * accessory the replaced part left on it, the accessory of the assembly theme, or, when the
     * location may not stay empty, the first accessory it offers; removable locations stay empty
     * otherwise. A kept accessory must still be offered by the location: the same one, or with
     * [approximativeMatching] one of the same reference, configuration choice or family.
     *
     * Places taken by one of [selfExceptions] get nothing. With [onlyEmptyTargets], places that
     * already hold a part in [configuration] get nothing either. The parts are filled by [creator].
     */
    @JvmStatic
    fun defaultPartsOnAccessoryLoad(
        configuration: Configuration,
        creator: PriroZa,
        accessory: Accessory,
        instance: PartInstance?,
        selfExceptions: List<FurniturePart>,
        onlyEmptyTargets: Boolean,
        approximativeMatching: Boolean,
    ): List<FurniturePart> {
        val loaded = if (instance == null || instance == accessory.relationship()) accessory else placed(accessory, instance)
        if (loaded.configuration() == null) {
            loaded.linkTo(configuration)
        }
        val exceptionInstances = selfExceptions.filterIsInstance<BasePart>().mapNotNull { it.relationship() }.toSet()
        val accessories = ArrayList<Accessory>()
        val shades = ArrayList<Shade>()
        val pending = ArrayDeque<Accessory>()
        pending.add(loaded)
        while (pending.isNotEmpty()) {
            val parent = pending.removeFirst()
            for (zone in parent.zones()) {
                val zoneInstance = shadeInstance(configuration, parent, zone)
                if (zoneInstance in exceptionInstances || onlyEmptyTargets && shadeOn(configuration, parent, zone) != null) {
                    continue
                }
                defaultShade(configuration, creator, parent, zone, zoneInstance)?.let { shades.add(it) }
            }
            for (location in parent.locations()) {
                val locationInstance = accessoryInstance(configuration, parent, location)
                val previous = configuration.accessoryOnParentAndLocation(parent.idAsParent(), location.id())
                if (locationInstance in exceptionInstances || onlyEmptyTargets && previous != null) {
                    continue
                }
                val child = defaultAccessory(
                    configuration, creator, parent, location, locationInstance, previous, approximativeMatching,
                ) ?: continue
                child.linkTo(configuration)
                accessories.add(child)
                pending.add(child)
            }
        }
        fillAccessories(configuration, creator, accessories)
        fillShades(configuration, creator, shades)
        return ArrayList<FurniturePart>(accessories).apply { addAll(shades) }
    }

    /**
     * The shades that follow [shade] when it is loaded on [instance] (its own place when null):
     * the same shade on the other zones it applies to, each placed on its zone.
     *
     * [autoApplyMode] decides those zones: FORCE_AUTOAPPLY every other zone of the configuration
     * that offers the shade, FORCE_AUTOAPPLY_ON_MODULE those of the module of the loaded zone only,
     * FORCE_NO_AUTOAPPLY none. DEFAULT follows the zone: every zone when it applies everywhere,
     * the zones of its module when it applies on its module, the same zone on the other parts when
     * it is linked to similar targets, none otherwise. With [onlyEmptyTargets], zones that already
     * hold a shade are left as they are. The shades are filled by [creator].
     */
    @JvmStatic
    fun defaultPartsOnShadeLoad(
        configuration: Configuration,
        creator: PriroZa,
        shade: Shade,
        instance: PartInstance?,
        onlyEmptyTargets: Boolean,
        autoApplyMode: AutoApplyMode,
    ): List<FurniturePart> {
        val loadedInstance = instance ?: shade.relationship() ?: return emptyList()
        val loadedParent = configuration.modifiableForInstanceId(loadedInstance.location().parentId, true)
            ?: return emptyList()
        val loadedZone = zoneOf(loadedParent, loadedInstance.compatibility().targetId) ?: return emptyList()
        val scope = applyScope(loadedZone, autoApplyMode) ?: return emptyList()
        val shades = ArrayList<Shade>()
        for (modifiable in modifiablesOf(configuration)) {
            if (scope == ApplyScope.MODULE && modifiable.moduleManager() != loadedParent.moduleManager()) {
                continue
            }
            for (zone in modifiable.allTargets<Zone>(Modifiable.ModifiableType.SHADES)) {
                val sameZone = zone.id() == loadedZone.id()
                if (modifiable.idAsParent() == loadedParent.idAsParent() && sameZone) {
                    continue
                }
                if (scope == ApplyScope.SIMILAR && !sameZone) {
                    continue
                }
                val current = shadeOn(configuration, modifiable, zone)
                if (onlyEmptyTargets && current != null || current?.id() == shade.id()) {
                    continue
                }
                val zoneInstance = shadeInstance(configuration, modifiable, zone)
                // The same zone of the same dressing offers the same shades; another zone must
                // offer this one.
                if (sameZone || shadesFor(configuration, creator, zoneInstance).any { it.id() == shade.id() }) {
                    shades.add(placed(shade, zoneInstance))
                }
            }
        }
        fillShades(configuration, creator, shades)
        return ArrayList<FurniturePart>(shades)
    }

    /**
     * The shades that [shades] gives for the zones of [configuration] still without a shade, each
     * placed on its zone. Zones that [shades] gives nothing for stay empty.
     */
    @JvmStatic
    fun missingShades(configuration: Configuration, shades: Map<BaseTarget, BasePart>?): List<Shade> {
        if (shades.isNullOrEmpty()) {
            return emptyList()
        }
        val missing = ArrayList<Shade>()
        for (modifiable in modifiablesOf(configuration)) {
            for (zone in modifiable.allTargets<Zone>(Modifiable.ModifiableType.SHADES)) {
                if (shadeOn(configuration, modifiable, zone) != null) {
                    continue
                }
                val shade = shades[zone] as? Shade ?: continue
                missing.add(placed(shade, shadeInstance(configuration, modifiable, zone)))
            }
        }
        return missing
    }

    // ----- removing parts

    /**
     * The accessories to take out of [configuration] when [accessory] is loaded on [instance] (its
     * own place when null): the accessories of the same parent put on one of the same anchors, and
     * every accessory put on those or on the part the loaded one replaces, at any depth. The part
     * on the loaded place itself is not listed, nor are [selfExceptions] and the accessories
     * [currentPartChecker] keeps (those it answers true for), with what is put on them.
     */
    @JvmStatic
    fun accessoriesToRemoveOnAccessoryLoad(
        configuration: Configuration,
        accessory: Accessory,
        instance: PartInstance?,
        selfExceptions: List<FurniturePart>,
        currentPartChecker: (Accessory) -> Boolean,
    ): List<Accessory> {
        val loadedInstance = instance ?: accessory.relationship() ?: return emptyList()
        val location = loadedInstance.location()
        val kept = selfExceptions.filterIsInstance<Accessory>().mapNotNull { it.relationship() }.toSet()
        val removed = LinkedHashSet<Accessory>()
        val pending = ArrayDeque<Accessory>()
        for ((otherInstance, other) in configuration.accessories()) {
            val otherLocation = otherInstance.location()
            if (otherLocation.parentId != location.parentId || otherLocation.targets.none { it in location.targets }) {
                continue
            }
            if (otherInstance == loadedInstance) {
                // The replaced part goes through the loading itself; what hangs on it goes.
                pending.add(other)
            } else if (otherInstance !in kept && !currentPartChecker(other)) {
                removed.add(other)
                pending.add(other)
            }
        }
        val visited = HashSet<Long>()
        while (pending.isNotEmpty()) {
            val parent = pending.removeFirst()
            if (!visited.add(parent.idAsParent())) {
                continue
            }
            for (child in configuration.accessoriesOnParent(parent.idAsParent())) {
                if (child.relationship() in kept || currentPartChecker(child)) {
                    continue
                }
                if (removed.add(child)) {
                    pending.add(child)
                }
            }
        }
        return ArrayList(removed)
    }

    // ----- zones

    /**
     * Whether a shade chosen for [zone] on [instance] can also go on another zone of
     * [configuration]: another zone of the same part, or any zone of another part.
     */
    @JvmStatic
    fun canAutoApplyOnOtherZone(configuration: Configuration, zone: Zone, instance: PartInstance): Boolean =
        modifiablesOf(configuration).any { modifiable ->
            val zones = modifiable.allTargets<Zone>(Modifiable.ModifiableType.SHADES)
            if (modifiable.idAsParent() == instance.location().parentId) {
                zones.any { it.id() != zone.id() }
            } else {
                zones.isNotEmpty()
            }
        }

    /**
     * Turns the shade of the zone of [instance] by a step of the zone (a quarter turn when the
     * zone gives none), or back: the turn state of the part holding the zone flips. With
     * [mirrored] the shade turns the other way.
     *
     * The same zone on other parts turns along as [autoApplyMode] says (as for
     * [defaultPartsOnShadeLoad], the same zone only). Null when the part holding the zone is not in
     * [configuration], when it has no such zone, or when its shades cannot be turned.
     */
    @JvmStatic
    fun shadeRotationData(
        configuration: Configuration,
        instance: PartInstance,
        mirrored: Boolean,
        autoApplyMode: AutoApplyMode,
    ): ShadeRotationData? {
        val parent = configuration.modifiableForInstanceId(instance.location().parentId, true) ?: return null
        val zone = zoneOf(parent, instance.compatibility().targetId) ?: return null
        if (!isRotatable(parent)) {
            return null
        }
        val state = configuration.instanceState(parent.idAsParent())
        val rotated = !state.isRotated
        val step = zone.rotationIncrement() ?: QUARTER_TURN
        val data = ShadeRotationData()
        data.newRotationOffset = if (rotated) (if (mirrored) -step else step) else 0f
        val turned = ArrayList<Modifiable>()
        turned.add(parent)
        val scope = applyScope(zone, autoApplyMode)
        if (scope != null) {
            for (modifiable in modifiablesOf(configuration)) {
                if (modifiable.idAsParent() == parent.idAsParent() || !isRotatable(modifiable)) {
                    continue
                }
                if (scope == ApplyScope.MODULE && modifiable.moduleManager() != parent.moduleManager()) {
                    continue
                }
                if (modifiable.allTargets<Zone>(Modifiable.ModifiableType.SHADES).any { it.id() == zone.id() }) {
                    turned.add(modifiable)
                }
            }
        }
        for (modifiable in turned) {
            configuration.instanceState(modifiable.idAsParent()).setRotated(rotated)
            for (material in zone.materialIds()) {
                data.rotations.add(ShadeRotationData.ShadeRotationTarget(material, modifiable.idAsParent()))
            }
        }
        return data
    }

    // ----- helpers

    /** Where a shade set on a zone also goes. */
    private enum class ApplyScope { EVERYWHERE, MODULE, SIMILAR }

    /** The zones a shade set on [zone] also goes to under [mode], or null for none. */
    private fun applyScope(zone: Zone, mode: AutoApplyMode): ApplyScope? =
        when (mode) {
            AutoApplyMode.FORCE_AUTOAPPLY -> ApplyScope.EVERYWHERE
            AutoApplyMode.FORCE_AUTOAPPLY_ON_MODULE -> ApplyScope.MODULE
            AutoApplyMode.FORCE_NO_AUTOAPPLY -> null
            AutoApplyMode.DEFAULT -> when {
                zone.autoApplyEverywhere() -> ApplyScope.EVERYWHERE
                zone.autoApplyOnModule() -> ApplyScope.MODULE
                zone.isLinkedToSimilarTargets() -> ApplyScope.SIMILAR
                else -> null
            }
        }

    /** The structure, then the accessories of [configuration], in the order they were stored. */
    private fun modifiablesOf(configuration: Configuration): List<Modifiable> {
        val modifiables = ArrayList<Modifiable>()
        configuration.structure()?.let { modifiables.add(it) }
        modifiables.addAll(configuration.accessories().values)
        return modifiables
    }

    private fun isRotatable(modifiable: Modifiable): Boolean =
        when (modifiable) {
            is Accessory -> modifiable.shadeRotationStyle() ==
                com.talrerel.osmose.core.model.enums.shades.ShadeRotationStyle.ACTIVABLE
            is com.talrerel.osmose.core.model.objects.server.Structure -> modifiable.shadeRotationStyle() ==
                com.talrerel.osmose.core.model.enums.shades.ShadeRotationStyle.ACTIVABLE
            else -> false
        }

    private fun zoneOf(modifiable: Modifiable, zoneId: Long): Zone? =
        modifiable.allTargets<Zone>(Modifiable.ModifiableType.SHADES).firstOrNull { it.id() == zoneId }

    /** The shade [configuration] holds on [zone] of [modifiable], or null. */
    private fun shadeOn(configuration: Configuration, modifiable: Modifiable, zone: Zone): Shade? =
        configuration.shades().entries.firstOrNull { (instance, _) ->
            instance.location().parentId == modifiable.idAsParent() && instance.compatibility().targetId == zone.id()
        }?.value

    /** The place of a shade on [zone] of [modifiable]. */
    private fun shadeInstance(configuration: Configuration, modifiable: Modifiable, zone: Zone): PartInstance =
        PartInstance.from(
            null,
            PartInstance.PartLocation(
                modifiable.level(),
                modifiable.idAsParent(),
                PartInstance.PartTarget.from(zone.materialIds()),
            ),
            PartInstance.PartCompatibility(configuration.furniture().dressingId() ?: 0L, zone.id()),
        )

    /** The place of an accessory on [location] of [modifiable]. */
    private fun accessoryInstance(
        configuration: Configuration,
        modifiable: Modifiable,
        location: AssemblyLocation,
    ): PartInstance {
        val targets =
            if (location.internalId() != null) {
                PartInstance.PartTarget.fromAsList(location.internalId(), null)
            } else {
                PartInstance.PartTarget.from(location.configTargets())
            }
        return PartInstance.from(
            null,
            PartInstance.PartLocation(modifiable.level() + 1, modifiable.idAsParent(), targets),
            PartInstance.PartCompatibility(configuration.furniture().assemblyId() ?: 0L, location.id()),
        )
    }

    private fun shadesFor(configuration: Configuration, creator: PriroZa, instance: PartInstance): List<Shade> =
        creator.getShadesForZoneNow(configuration, instance, FillMode.CONSTRUCTION_ONLY).filterIsInstance<Shade>()

    private fun accessoriesFor(configuration: Configuration, creator: PriroZa, instance: PartInstance): List<Accessory> =
        creator.getAccessoriesForLocationNow(configuration, instance, FillMode.CONSTRUCTION_ONLY)
            .filterIsInstance<Accessory>()

    /** [part] on [instance]: itself when it is already there, else a copy put there. */
    @Suppress("UNCHECKED_CAST")
    private fun <T : BasePart> placed(part: T, instance: PartInstance): T =
        if (part.relationship() == instance) part else part.copyWithoutRuntimeInfo(instance) as T

    /** The shade for [zone] of [parent] when [parent] is loaded, or null when the zone offers none. */
    private fun defaultShade(
        configuration: Configuration,
        creator: PriroZa,
        parent: Modifiable,
        zone: Zone,
        instance: PartInstance,
    ): Shade? {
        val offered = shadesFor(configuration, creator, instance)
        if (offered.isEmpty()) {
            return null
        }
        val wanted = ArrayList<Long>(3)
        shadeOn(configuration, parent, zone)?.let { wanted.add(it.id()) }
        configuration.themeInstance().lastFullyLoadedTheme()?.shadeIdForZone(zone.id())?.let { wanted.add(it) }
        if (zone.isLinkedToSimilarTargets()) {
            configuration.shades().entries
                .firstOrNull { (otherInstance, _) ->
                    otherInstance.compatibility().targetId == zone.id() &&
                        otherInstance.location().parentId != parent.idAsParent()
                }
                ?.let { wanted.add(it.value.id()) }
        }
        val chosen = wanted.firstNotNullOfOrNull { id -> offered.firstOrNull { it.id() == id } } ?: offered.first()
        return placed(chosen, instance)
    }

    /**
     * The accessory for [location] of [parent] when [parent] is loaded, or null when the location
     * stays empty.
     */
    private fun defaultAccessory(
        configuration: Configuration,
        creator: PriroZa,
        parent: Modifiable,
        location: AssemblyLocation,
        instance: PartInstance,
        previous: Accessory?,
        approximativeMatching: Boolean,
    ): Accessory? {
        val offered = accessoriesFor(configuration, creator, instance)
        if (offered.isEmpty()) {
            return null
        }
        val chosen =
            previous?.let { matching(offered, it, approximativeMatching) }
                ?: configuration.assemblyThemeInstance().itemIdOnTarget(location, parent.idAsParent())
                    ?.let { id -> offered.firstOrNull { it.id() == id } }
                ?: if (location.isRemovable()) null else offered.first()
        return chosen?.let { placed(it, instance) }
    }

    /** The accessory of [offered] that stands for [previous], or null. */
    private fun matching(offered: List<Accessory>, previous: Accessory, approximative: Boolean): Accessory? {
        offered.firstOrNull { it.id() == previous.id() }?.let { return it }
        if (!approximative) {
            return null
        }
        return previous.reference()?.let { reference -> offered.firstOrNull { it.reference() == reference } }
            ?: previous.configChoice()?.let { choice -> offered.firstOrNull { it.configChoice() == choice } }
            ?: previous.family()?.let { family -> offered.firstOrNull { it.family() == family } }
    }

    private fun fillShades(configuration: Configuration, creator: PriroZa, shades: List<Shade>) {
        val catalog = configuration.catalog()
        if (shades.isNotEmpty() && catalog != null) {
            creator.fillShadesData(catalog, shades)
        }
    }

    private fun fillAccessories(configuration: Configuration, creator: PriroZa, accessories: List<Accessory>) {
        val catalog = configuration.catalog()
        if (accessories.isNotEmpty() && catalog != null) {
            creator.fillAccessoryData(catalog, accessories)
        }
    }
}
