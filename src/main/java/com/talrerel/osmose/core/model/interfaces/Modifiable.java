package com.talrerel.osmose.core.model.interfaces;

import com.talrerel.osmose.core.model.objects.runtime.Configuration;
import com.talrerel.osmose.core.model.objects.runtime.configuration.ModuleManager;
import com.talrerel.osmose.core.model.objects.server.AssemblyLocation;
import com.talrerel.osmose.core.model.objects.server.BaseTarget;
import com.talrerel.osmose.core.model.objects.server.Catalog;

import java.util.List;

/**
 * A part of a configuration that other parts are put on: the structure, or an accessory. It has
 * targets of two kinds: assembly locations (for accessories) and zones (for shades).
 */
public interface Modifiable extends Modelable {
    /** The kinds of parts put on a modifiable, which also name its kinds of targets. */
    enum ModifiableType {
        /** Accessories, put on assembly locations. */
        ACCESSORIES,
        /** Shades, put on zones. */
        SHADES,
    }

    /** @return the id that the parts put on this modifiable give as their parent id. */
    long idAsParent();

    /** @return the depth of this modifiable: 0 for the structure, one more for each accessory. */
    long level();

    /** @return whether this modifiable starts a module of its own. */
    boolean isModular();

    Configuration configuration();

    Catalog catalog();

    String reference();

    /** @return every target of the given kind (assembly locations or zones). */
    <T extends BaseTarget> List<T> allTargets(ModifiableType type);

    /**
     * @param names target names (assembly location internal ids or zone materials); none means
     *              every target.
     * @return the targets of the given kind that can be overridden and match one of the names.
     */
    <T extends BaseTarget> List<T> overridableTargets(ModifiableType type, String... names);

    /** @return the targets of the given kind matching the compatibility target name (null: all). */
    List<BaseTarget> filteredTargets(ModifiableType type, String targetForCompatibility);

    /** @return the location this modifiable is put on, or null for the structure. */
    AssemblyLocation parentLocation();

    /** @return the modifiable this one is put on, or null for the structure. */
    Modifiable parentModifiable();

    /** @return the manager of the module this modifiable belongs to. */
    ModuleManager moduleManager();
}
