package com.talrerel.osmose.core.model.objects.runtime.configurationconverter;

import com.talrerel.osmose.core.model.interfaces.Modifiable;
import com.talrerel.osmose.core.model.interfaces.parts.PartInstance;
import com.talrerel.osmose.core.model.objects.server.BasePart;

/**
 * A part to put in a configuration being rebuilt from its configuration id: its kind, the instance
 * it takes on its parent, and how it is identified (its id, or a text that is either its internal
 * reference or, for a config choice, the identifier of that choice).
 */
public class PartToDisplay {
    public final Modifiable.ModifiableType type;
    public final PartInstance partInstance;
    public final Long partId;
    public final String partAsText;
    public final boolean usesConfigChoice;
    /** The part the new part is placed on. */
    public final BasePart parent;

    public PartToDisplay(Modifiable.ModifiableType type, PartInstance partInstance, Long partId, String partAsText,
                         boolean usesConfigChoice, BasePart parent) {
        this.type = type;
        this.partInstance = partInstance;
        this.partId = partId;
        this.partAsText = partAsText;
        this.usesConfigChoice = usesConfigChoice;
        this.parent = parent;
    }
}
