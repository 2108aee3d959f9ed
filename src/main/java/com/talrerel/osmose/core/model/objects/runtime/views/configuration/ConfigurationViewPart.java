package com.talrerel.osmose.core.model.objects.runtime.views.configuration;

import com.talrerel.osmose.core.model.application.Model;
import com.talrerel.osmose.core.model.enums.application.Strings;
import com.talrerel.osmose.core.model.enums.enums_3d.ConfigurationPartType;
import com.talrerel.osmose.core.model.interfaces.parts.PartInstance;
import com.talrerel.osmose.core.model.objects.runtime.Configuration;
import com.talrerel.osmose.core.model.objects.runtime.views.configuration.generic.ConfigurationViewItem;
import com.talrerel.osmose.core.model.objects.runtime.views.configuration.generic.ConfigurationViewType;
import com.talrerel.osmose.core.model.objects.runtime.views.configuration.generic.TopBannerMode;
import com.talrerel.osmose.core.model.enums.assembly.LocationOrientation;
import com.talrerel.osmose.core.model.objects.server.Accessory;
import com.talrerel.osmose.core.model.objects.server.AssemblyLocation;
import com.talrerel.osmose.core.model.objects.server.BaseTarget;
import com.talrerel.osmose.core.model.objects.server.BasePart;
import com.talrerel.osmose.core.model.objects.server.Photo;

import java.util.ArrayList;
import java.util.List;

/**
 * A shade or an accessory of a configuration. Identical parts are merged into one row, which keeps
 * the instances of all of them.
 */
public class ConfigurationViewPart extends ConfigurationViewItem {
    public final TopBannerMode bannerMode;
    public final BasePart part;
    public final Configuration configuration;
    private final List<PartInstance> allInstances = new ArrayList<>();
    private final List<BasePart> allParts = new ArrayList<>();

    public ConfigurationViewPart(TopBannerMode bannerMode, BasePart part, Configuration configuration) {
        this.bannerMode = bannerMode;
        this.part = part;
        this.configuration = configuration;
        allInstances.add(part.relationship());
        allParts.add(part);
    }

    @Override
    public ConfigurationViewType getType() {
        return part.partType() == ConfigurationPartType.SHADES ? ConfigurationViewType.SHADE : ConfigurationViewType.ACCESSORY;
    }

    /** @return the instances of the parts merged in this row, this row's part first. */
    public List<PartInstance> getAllInstances() {
        return allInstances;
    }

    /** @return how many parts this row stands for. */
    public int displayedQuantity() {
        return allParts.size();
    }

    /** @return the targets the merged parts are placed on, in the order of the parts. */
    public List<BaseTarget> getParentTargets() {
        final List<BaseTarget> targets = new ArrayList<>();
        for (BasePart mergedPart : allParts) {
            final BaseTarget target = mergedPart.parentTarget();
            if (target != null) {
                targets.add(target);
            }
        }
        return targets;
    }

    /** @return true when the other row shows the same part, so that both can be one row. */
    public boolean canBeMergedWith(ConfigurationViewPart other) {
        return part.partType() == other.part.partType() && part.id() == other.part.id();
    }

    /** Adds the parts of the other row to this one. */
    public void addCount(ConfigurationViewPart other) {
        allInstances.addAll(other.allInstances);
        allParts.addAll(other.allParts);
    }

    public String name() {
        return part.name();
    }

    /** @return the kind of the part: shade, accessory or module. */
    public String title() {
        if (getType() == ConfigurationViewType.SHADE) {
            return Model.instance().text(Strings.CONFIGURATOR_BANNER_SHADES);
        }
        if (part instanceof Accessory && ((Accessory) part).isModular()) {
            return Model.instance().text(Strings.CONFIGURATOR_BANNER_MODULE);
        }
        return Model.instance().text(Strings.CONFIGURATOR_BANNER_ACCESSORIES);
    }

    public boolean hasPhoto() {
        return part.photo() != null;
    }

    public Photo photo() {
        return part.photo();
    }

    /** @return true for a part on a left-hand location, whose photo shows the right-hand side. */
    public boolean isPhotoMirrorNeeded() {
        final BaseTarget target = part.parentTarget();
        return target instanceof AssemblyLocation
                && ((AssemblyLocation) target).orientation() == LocationOrientation.LEFT;
    }
}
