package app.dorraren

import com.talrerel.osmose.core.model.objects.runtime.DorraRenItem
import com.talrerel.osmose.core.model.utils.parts.AutoApplyMode

/**
 * Loads the chooser [item] on the configurations of [selection]: the choice that a click on the
 * item applies, run against the main controller.
 */
class LoadItemAction(
    selection: ShadeSelection,
    autoApplyMode: AutoApplyMode,
    item: DorraRenItem,
    manager: ConfigurationManager,
) : (ControllerOperation) -> Unit by ApplyPartChoices(selection, autoApplyMode, item, manager)
