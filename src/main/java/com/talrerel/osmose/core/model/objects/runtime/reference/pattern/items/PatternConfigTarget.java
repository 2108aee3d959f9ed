package com.talrerel.osmose.core.model.objects.runtime.reference.pattern.items;

import com.talrerel.osmose.core.model.objects.server.BaseTarget;

/**
 * An item of a reference pattern that stands for the parts placed on the targets with a given
 * config target name. Applied to a target, it gives the item bound to that target.
 */
public class PatternConfigTarget {
    public final String configTarget;
    public final BaseTarget target;

    public PatternConfigTarget(String configTarget, BaseTarget target) {
        this.configTarget = configTarget;
        this.target = target;
    }

    /**
     * @return the item bound to the target when the target has the item's config target name, else
     * null.
     */
    public static PatternConfigTarget forTarget(PatternConfigTarget item, BaseTarget target) {
        if (target.configTargets() != null && target.configTargets().contains(item.configTarget)) {
            return new PatternConfigTarget(item.configTarget, target);
        }
        return null;
    }
}
