package app.dorraren

import com.talrerel.osmose.core.model.interfaces.parts.PartInstance

/** What a chooser targets on a configuration, as the assembly lookups read it. */
typealias ConfigTargetInfo = ShadeTargets

/** The kind of the targeted modifiable (the furniture's structure or an accessory). */
val ShadeTargets.targetType: ItemKind
    get() = target

/** The modifiable whose places are targeted. */
val ShadeTargets.targetObject: Any?
    get() = modifiable

/** The compatibility names of the targeted places. */
fun ShadeTargets.targetNames(): List<String> = compatibilityTargets()

/** The targeted places, that filter the assembly's locations. */
val ShadeTargets.targetFilteredLocations: List<PartInstance.PartTarget>
    get() = partTargets

/** The level of the targeted modifiable (its parts hang one level below). */
val ShadeTargets.depth: Long
    get() = level

/**
 * The instance id of the parent of the parts put on the target: the targeted accessory, or the
 * furniture for its structure.
 */
val ShadeTargets.parentPath: Long
    get() = if (target == ItemKind.ACCESSORY) accessoryInstanceId else PartInstance.FURNITURE_LINK_ID
