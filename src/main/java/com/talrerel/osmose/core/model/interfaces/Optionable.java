package com.talrerel.osmose.core.model.interfaces;

import com.talrerel.osmose.core.model.objects.runtime.options.OptionManager;

/**
 * An item that has options (the furniture, an accessory).
 */
public interface Optionable {
    /** @return the options of the item and the choices made. */
    OptionManager optionManager();
}
