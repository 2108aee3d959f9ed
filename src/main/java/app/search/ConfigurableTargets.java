/*
 * Sorts configurable targets once, at construction, into three views: the first self-replacement
 * target, the shade targets, and all other targets. Self-replacement targets go into neither list,
 * and every other target lands in exactly one of them. The getters return the stored references
 * directly.
 */
package app.search;

import com.talrerel.osmose.core.model.objects.runtime.configuration.ConfigurableTarget;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public final class ConfigurableTargets implements Serializable {
    public final List<ConfigurableTarget> allTargets;
    public final ConfigurableTarget selfReplacementTarget;
    public final ArrayList<ConfigurableTarget> shadeTargets;
    public final ArrayList<ConfigurableTarget> nonShadeTargets;

    /**
     * The list must be non-null and hold only ConfigurableTarget objects, or the casts below
     * throw. The list is stored as given, not copied.
     */
    public ConfigurableTargets(List configurableTargets) {
        this.allTargets = configurableTargets;
        Iterable targetsToSearch = (Iterable) this.allTargets;
        ConfigurableTarget selfReplacement = null;
        // The first match wins. Example: for [A(self), B(shade), C(self), D], the result is self
        // A, shades [B] and others [D]; C appears only in getAll.
        for (Object element : targetsToSearch) {
            ConfigurableTarget target = (ConfigurableTarget) element;
            if (target.isSelfReplacement) {
                selfReplacement = (ConfigurableTarget)element;
                break;
            }
        }
        this.selfReplacementTarget = selfReplacement;
        Iterable targetsToFilter = (Iterable) this.allTargets;
        ArrayList shadeTargets = new ArrayList();
        for (Object element : targetsToFilter) {
            ConfigurableTarget target = (ConfigurableTarget) element;
            // A target that is both self-replacement and for shades is excluded here.
            boolean shouldInclude = !target.isSelfReplacement && target.isForShades;
            if (shouldInclude) shadeTargets.add(element);
        }
        this.shadeTargets = shadeTargets;

        Iterable targetsToFilterOut = (Iterable) this.allTargets;
        ArrayList nonShadeTargets = new ArrayList();

        for (Object element : targetsToFilterOut) {
            ConfigurableTarget target = (ConfigurableTarget) element;

            // The complement of the shade filter among non-self-replacement targets.
            boolean notFiltered = !target.isSelfReplacement && !target.isForShades;
            if (notFiltered) nonShadeTargets.add(element);
        }
        this.nonShadeTargets = nonShadeTargets;
    }

    /** The target that replaces the module itself (the modules tab), or null. */
    public final ConfigurableTarget getModules() {
        return selfReplacementTarget;
    }

    /** The targets of accessories. */
    public final List<ConfigurableTarget> getAccessories() {
        return nonShadeTargets;
    }

    /** The targets of shades. */
    public final List<ConfigurableTarget> getShades() {
        return shadeTargets;
    }

    /** Every target. */
    public final List<ConfigurableTarget> getAll() {
        // Returns the list passed in, so later changes to it show here but not in the derived
        // fields.
        return allTargets;
    }
}
