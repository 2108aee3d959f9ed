/*
 * Applies a chooser item, which is a theme or an accessory or shade part, to every configuration
 * that the selection's ids resolve to. For each configuration it builds the item to apply, tracks
 * an analytics event, and runs the part manager's configure or remove step. It then registers the
 * outcome through applyChoice on the controller operation. The auto-apply mode is decided once,
 * before the loop, and is shared by all configurations.
 */
package app.dorraren

import com.talrerel.osmose.core.model.enums.enums_3d.ConfigurationPartType
import com.talrerel.osmose.core.model.interfaces.Modifiable
import com.talrerel.osmose.core.model.objects.runtime.Configuration
import com.talrerel.osmose.core.model.objects.runtime.DorraRenItem
import com.talrerel.osmose.core.model.objects.runtime.DorraRenItem.DorraRenItemType
import com.talrerel.osmose.core.model.objects.server.BasePart
import com.talrerel.osmose.core.model.objects.server.BaseTarget
import com.talrerel.osmose.core.model.objects.server.Theme
import com.talrerel.osmose.core.model.utils.parts.AutoApplyMode
import app.analytics.EventData
import app.analytics.PartActionLambda
import app.analytics.ThemeActionLambda
import app.analytics.TimingStore
import app.util.CategoryQuery

internal class ApplyPartChoices(
    private val state: ShadeSelection,
    private val autoApplyMode: AutoApplyMode,
    private val chooserItem: DorraRenItem,
    private val partManager: ConfigurationManager,
) : (ControllerOperation) -> Unit {
    override fun invoke(controllerOp: ControllerOperation) {
        // mapNotNull drops ids that findConfiguration cannot resolve; when none resolve, the loop
        // below does nothing.
        val configurations =
            state.options.configurationIds
                .mapNotNull { controllerOp.configurationStore.selection.findConfiguration(it) }
        val autoApply =
            when {
                // Two or more target configurations always force auto-apply, whatever mode the
                // caller passed.
                configurations.size > 1 -> AutoApplyMode.FORCE_AUTOAPPLY
                configurations.size == 1 -> {
                    val config = configurations.firstOrNull()
                    // With exactly one configuration, the mode changes only when the caller
                    // forbade auto-apply and the configuration is modular. For example,
                    // FORCE_NO_AUTOAPPLY on a modular configuration whose part target auto-applies
                    // everywhere becomes FORCE_AUTOAPPLY_ON_MODULE. A null target keeps
                    // FORCE_NO_AUTOAPPLY.
                    if (config != null && autoApplyMode == AutoApplyMode.FORCE_NO_AUTOAPPLY &&
                        config.isModular()
                    ) {
                        val partTargets: BaseTarget? = chooserItem.part().parentTarget()
                        if (partTargets != null && partTargets.autoApplyEverywhere()) {
                            AutoApplyMode.FORCE_AUTOAPPLY_ON_MODULE
                        } else {
                            autoApplyMode
                        }
                    } else {
                        autoApplyMode
                    }
                }
                else -> autoApplyMode
            }

        configurations.forEach { configuration ->
            val item =
                when (chooserItem.type()) {
                    // Theme items are rewrapped in a fresh DorraRenItem holding the same theme.
                    DorraRenItemType.THEME_ITEM -> DorraRenItem(chooserItem.theme())

                    DorraRenItemType.PART_ITEM -> {
                        val part = chooserItem.part()
                        // The part must already be linked to a configuration; a null configuration
                        // throws here.
                        val configId = part.configuration()!!.instanceId()
                        // The type is checked before the ownership test, so a part that is neither
                        // an accessory nor a shade throws even for its own configuration.
                        val type =
                            when (part.partType()) {
                                ConfigurationPartType.ACCESSORIES -> Modifiable.ModifiableType.ACCESSORIES
                                ConfigurationPartType.SHADES -> Modifiable.ModifiableType.SHADES
                                else -> throw IllegalArgumentException(
                                    "Unsupported part type ${part.partType()}",
                                )
                            }
                        // When the part already belongs to this configuration, the chooser item is
                        // reused unchanged.
                        if (configId == configuration.instanceId()) {
                            chooserItem
                        } else {
                            // For any other configuration, a new instance is created there, and
                            // the part is copied without runtime info onto it and linked to that
                            // configuration. The result is wrapped with the chooser's section
                            // number.
                            val instance =
                                partManager.createInstance(
                                    configId,
                                    configuration,
                                    type,
                                    part.relationship(),
                                )
                            val part2: BasePart = part.copyWithoutRuntimeInfo(instance)
                            part2.linkTo(configuration)
                            DorraRenItem(chooserItem.sectionNumber(), part2)
                        }
                    }

                    else -> throw IllegalArgumentException("Unsupported item type ${chooserItem.type()}")
                }

            // Starts as two empty lists, so themes and shades pass empty linked lists to
            // applyChoice.
            var linkedItems: CategoryQuery<*, *> = CategoryQuery(emptyList<BasePart?>(), emptyList<Configuration?>())

            // Selection tracking
            val s_SESSION_TRACKER = TimingStore.boundTracker
            // TimingStore.boundTracker must be set before invoke; the non-null assertions below
            // throw otherwise.
            var event: EventData?

            val furniture = configuration.furniture()
            when (item.type()) {
                DorraRenItemType.THEME_ITEM -> {
                    val theme: Theme = item.theme()
                    event =
                        EventData
                            .action(
                                ThemeActionLambda(
                                    theme,
                                    s_SESSION_TRACKER!!,
                                    furniture,
                                ),
                            )
                    TimingStore.dispatcher.track(event)
                }
                else -> {}
            }

            // For a part, this tracks the item actually applied, so a copied part is reported
            // rather than the chooser's original.
            if (item.type() === DorraRenItemType.PART_ITEM) {
                val partType = item.part().partType()
                if (partType === ConfigurationPartType.ACCESSORIES || partType === ConfigurationPartType.SHADES) {
                    val part: BasePart = item.part()
                    event =
                        EventData
                            .action(
                                PartActionLambda(
                                    part,
                                    s_SESSION_TRACKER!!,
                                    furniture,
                                ),
                            )
                    TimingStore.dispatcher.track(event)
                }
            }

            // The item has the same kind as the chooser item because it was built from it, so
            // item.part() is safe in the part branch.
            when (chooserItem.type()) {
                DorraRenItemType.THEME_ITEM -> {}
                DorraRenItemType.PART_ITEM -> {
                    when (item.part().partType()) {
                        ConfigurationPartType.ACCESSORIES -> {
                            // Only accessories yield linked parts and configurations, which come
                            // from configurePart using the selection's source.
                            linkedItems = partManager.configurePart(state.source, item, configuration)
                        }
                        ConfigurationPartType.SHADES -> {
                            // Shade parts go through removePart and keep the empty linked lists.
                            partManager.removePart(item, configuration)
                        }
                        else -> throw IllegalArgumentException(
                            "Unsupported part type ${item.part().partType()}",
                        )
                    }
                }
                else -> throw IllegalArgumentException("Unsupported item type ${item.type()}")
            }

            // Register the item on the controller
            controllerOp.applyChoice(
                configuration.instanceId(),
                item,
                linkedItems.first as List<BasePart?>,
                linkedItems.second as List<Configuration?>,
                autoApply,
            )
        }
    }
}
