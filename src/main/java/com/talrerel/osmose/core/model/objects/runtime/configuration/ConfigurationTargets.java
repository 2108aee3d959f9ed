package com.talrerel.osmose.core.model.objects.runtime.configuration;

import com.talrerel.osmose.core.model.interfaces.Modifiable;
import com.talrerel.osmose.core.model.objects.runtime.Configuration;
import com.talrerel.osmose.core.model.objects.server.Accessory;
import com.talrerel.osmose.core.model.objects.server.AssemblyLocation;
import com.talrerel.osmose.core.model.objects.server.BaseTarget;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The targets of a configuration: for the structure and each accessory, one target per assembly
 * location (accessories) and per zone (shades).
 */
public class ConfigurationTargets {
    private final Configuration configuration;

    public ConfigurationTargets(Configuration configuration) {
        this.configuration = configuration;
    }

    /** @return the modifiables of the configuration: the structure, then the accessories. */
    private List<Modifiable> allModifiables() {
        final List<Modifiable> modifiables = new ArrayList<>();
        if (configuration.structure() != null) {
            modifiables.add(configuration.structure());
        }
        modifiables.addAll(configuration.accessories().values());
        return modifiables;
    }

    /** @return the accessory and shade targets of every modifiable of the configuration. */
    public List<ConfigurableTarget> allTargets() {
        return allTargets(allModifiables());
    }

    /** @return the accessory and shade targets of the given modifiables. */
    public List<ConfigurableTarget> allTargets(List<Modifiable> modifiables) {
        final List<ConfigurableTarget> targets = new ArrayList<>();
        for (Modifiable modifiable : modifiables) {
            targetsOf(modifiable, true, true, targets);
        }
        return targets;
    }

    private void targetsOf(Modifiable modifiable, boolean includeAccessories, boolean includeShades, List<ConfigurableTarget> targets) {
        if (includeAccessories) {
            for (BaseTarget target : modifiable.<BaseTarget>allTargets(Modifiable.ModifiableType.ACCESSORIES)) {
                targets.add(new ConfigurableTarget(configuration, modifiable, target, false, false));
            }
        }
        if (includeShades) {
            for (BaseTarget target : modifiable.<BaseTarget>allTargets(Modifiable.ModifiableType.SHADES)) {
                targets.add(new ConfigurableTarget(configuration, modifiable, target, true, false));
            }
        }
    }

    /** @return the target that replaces the modifiable itself, when it is an accessory on a location. */
    public List<ConfigurableTarget> selfReplacementTargets(Modifiable modifiable) {
        if (!(modifiable instanceof Accessory)) {
            return new ArrayList<>();
        }
        final AssemblyLocation location = modifiable.parentLocation();
        if (location == null) {
            return new ArrayList<>();
        }
        final List<ConfigurableTarget> targets = new ArrayList<>();
        targets.add(new ConfigurableTarget(configuration, modifiable, location, false, true));
        return targets;
    }

    /** @return the targets the user can change, of the kinds asked for. */
    public List<ConfigurableTarget> allOverridableTargets(boolean includeAccessories, boolean includeShades) {
        final List<ConfigurableTarget> targets = new ArrayList<>();
        for (Modifiable modifiable : allModifiables()) {
            targetsOf(modifiable, includeAccessories, includeShades, targets);
        }
        targets.removeIf(target -> !target.baseTarget.overridable());
        return targets;
    }

    /**
     * @return the overridable targets that every configuration has (the same location or zone of
     * the same part), each gathering the instances of all the configurations; the first
     * configuration's targets lead.
     */
    public static List<ConfigurableTarget> commonTargetsOf(List<Configuration> configurations,
                                                           boolean includeAccessories, boolean includeShades) {
        if (configurations.isEmpty()) {
            return Collections.emptyList();
        }
        final List<ConfigurableTarget> common = configurations.get(0).targets.allOverridableTargets(includeAccessories, includeShades);
        for (int i = 1; i < configurations.size(); i++) {
            final Configuration other = configurations.get(i);
            final List<ConfigurableTarget> otherTargets = other.targets.allOverridableTargets(includeAccessories, includeShades);
            common.removeIf(target -> {
                for (ConfigurableTarget otherTarget : otherTargets) {
                    if (target.sameTargetAs(otherTarget)) {
                        target.gather(other, otherTarget.modifiable);
                        return false;
                    }
                }
                return true;
            });
        }
        return common;
    }

    /**
     * @param accessory the accessory selected in the first configuration, or null.
     * @return the targets offered on mobile: those of the selected accessory (with the target
     * replacing it) when there is one, else the targets common to the configurations.
     */
    public static List<ConfigurableTarget> targetsForMobile(List<Configuration> configurations, Accessory accessory,
                                                            boolean includeAccessories, boolean includeShades) {
        if (accessory == null || configurations.isEmpty()) {
            return commonTargetsOf(configurations, includeAccessories, includeShades);
        }
        final ConfigurationTargets targets = configurations.get(0).targets;
        final List<ConfigurableTarget> result = new ArrayList<>();
        if (includeAccessories) {
            result.addAll(targets.selfReplacementTargets(accessory));
        }
        targets.targetsOf(accessory, includeAccessories, includeShades, result);
        result.removeIf(target -> !target.isSelfReplacement && !target.baseTarget.overridable());
        return result;
    }
}
