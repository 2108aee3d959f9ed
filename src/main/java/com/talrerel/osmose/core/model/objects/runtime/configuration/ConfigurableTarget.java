package com.talrerel.osmose.core.model.objects.runtime.configuration;

import com.talrerel.osmose.core.model.interfaces.Modifiable;
import com.talrerel.osmose.core.model.interfaces.parts.PartInstance;
import com.talrerel.osmose.core.model.objects.runtime.Configuration;
import com.talrerel.osmose.core.model.objects.server.Accessory;
import com.talrerel.osmose.core.model.objects.server.AssemblyLocation;
import com.talrerel.osmose.core.model.objects.server.BasePart;
import com.talrerel.osmose.core.model.objects.server.BaseTarget;
import com.talrerel.osmose.core.model.objects.server.Furniture;
import com.talrerel.osmose.core.model.objects.server.Photo;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * A place of a configuration that the user can configure: an assembly location (for accessories)
 * or a zone (for shades) of a modifiable, or the place of an accessory itself when the accessory
 * can be replaced (a self-replacement target). When several configurations are configured at once,
 * the target gathers the matching instances of all of them.
 */
public class ConfigurableTarget implements Comparable<ConfigurableTarget> {
    public final BaseTarget baseTarget;
    public final Modifiable modifiable;
    public final Configuration mainConfiguration;
    public final boolean isForShades;
    public final boolean isSelfReplacement;
    /** The instances of the parts placed on the target, in every configuration it gathers. */
    public final List<PartInstance> allInstances = new ArrayList<>();
    /** The instance ids of the configurations the target gathers, the main one first. */
    public final LinkedHashSet<Long> allConfigurationInstanceIds = new LinkedHashSet<>();
    private final PartInstance mainInstance;

    public ConfigurableTarget(Configuration configuration, Modifiable modifiable, BaseTarget baseTarget,
                              boolean isForShades, boolean isSelfReplacement) {
        this.mainConfiguration = configuration;
        this.modifiable = modifiable;
        this.baseTarget = baseTarget;
        this.isForShades = isForShades;
        this.isSelfReplacement = isSelfReplacement;
        allConfigurationInstanceIds.add(configuration.instanceId());
        allInstances.addAll(instancesOn(configuration, modifiable, baseTarget, isForShades, isSelfReplacement));
        mainInstance = allInstances.isEmpty() ? emptyInstance() : allInstances.get(0);
    }

    /** Targets are listed in their base targets' order, then by name. */
    @Override
    public int compareTo(ConfigurableTarget other) {
        final int byTarget = baseTarget.compareTo(other.baseTarget);
        return byTarget != 0 ? byTarget : String.valueOf(name()).compareTo(String.valueOf(other.name()));
    }

    /** @return the instances placed on the target of the modifiable in the configuration. */
    static List<PartInstance> instancesOn(Configuration configuration, Modifiable modifiable, BaseTarget target,
                                          boolean isForShades, boolean isSelfReplacement) {
        final List<PartInstance> instances = new ArrayList<>();
        if (isSelfReplacement) {
            if (modifiable instanceof Accessory) {
                instances.add(((Accessory) modifiable).relationship());
            }
            return instances;
        }
        for (PartInstance instance : isForShades ? configuration.shades().keySet() : configuration.accessories().keySet()) {
            if (instance.location().parentId == modifiable.idAsParent() && instance.compatibility().targetId == target.id()) {
                instances.add(instance);
            }
        }
        return instances;
    }

    /**
     * The instance a part would take on the target when nothing is placed on it yet: a shade on
     * its modifiable's level, an accessory one level below.
     */
    private PartInstance emptyInstance() {
        final List<PartInstance.PartTarget> targets;
        if (baseTarget instanceof AssemblyLocation && ((AssemblyLocation) baseTarget).internalId() != null) {
            targets = PartInstance.PartTarget.fromAsList(((AssemblyLocation) baseTarget).internalId(), null);
        } else {
            targets = PartInstance.PartTarget.from(baseTarget.configTargets());
        }
        final Furniture furniture = mainConfiguration.furniture();
        final Long sourceId = isForShades ? furniture.dressingId() : furniture.assemblyId();
        return PartInstance.from(
                null,
                new PartInstance.PartLocation(modifiable.level() + (isForShades ? 0 : 1), modifiable.idAsParent(), targets),
                new PartInstance.PartCompatibility(sourceId != null ? sourceId : 0L, baseTarget.id()));
    }

    /** Adds the matching instances of another configuration. */
    void gather(Configuration configuration, Modifiable otherModifiable) {
        if (allConfigurationInstanceIds.add(configuration.instanceId())) {
            allInstances.addAll(instancesOn(configuration, otherModifiable, baseTarget, isForShades, isSelfReplacement));
        }
    }

    /** @return the instance the configurator edits: the first part on the target. */
    public PartInstance mainInstance() {
        return mainInstance;
    }

    /** @return the part placed on the target in the main configuration, or null. */
    private BasePart mainPart() {
        if (isForShades) {
            return mainConfiguration.shades().get(mainInstance);
        }
        return mainConfiguration.accessories().get(mainInstance);
    }

    public String name() {
        if (isSelfReplacement && modifiable instanceof Accessory) {
            return ((Accessory) modifiable).name();
        }
        return baseTarget.name();
    }

    /** @return the url of the photo of the part on the target, or null. */
    public String photo() {
        final BasePart part = mainPart();
        final Photo photo = part != null ? part.photo() : null;
        return photo != null ? photo.url() : null;
    }

    boolean sameTargetAs(ConfigurableTarget other) {
        return isForShades == other.isForShades && isSelfReplacement == other.isSelfReplacement
                && baseTarget.id() == other.baseTarget.id()
                && modifiable.reference() != null && modifiable.reference().equals(other.modifiable.reference());
    }
}
