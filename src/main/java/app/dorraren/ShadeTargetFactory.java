/*
 * Builds ShadeTargets that describe where a chosen shade applies. buildTarget reads a ConfigPoint:
 * an instanceId of -1 targets the configuration's structure, and any other id must resolve to an
 * accessory of the configuration, or an IllegalArgumentException is thrown. It then copies the
 * selected ids, the accessory's level (0 for the structure), the modifiable and the part targets.
 * createShadeInfo wraps that result in ChooserLaunchParams, choosing STRUCTURE_SHADES or
 * ACCESSORY_SHADES by item kind, while createShadeForAccessory builds an accessory target in SHADE
 * mode straight from an Accessory.
 */
package app.dorraren;

import com.talrerel.osmose.core.model.interfaces.Modifiable;
import com.talrerel.osmose.core.model.interfaces.parts.PartInstance;
import com.talrerel.osmose.core.model.objects.runtime.Configuration;
import com.talrerel.osmose.core.model.objects.server.Accessory;

import app.configurator2.ConfigPoint;
import app.picking.DisplayMode;
import app.state.ControllerRegistry;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class ShadeTargetFactory extends ControllerRegistry {

    public ShadeTargetFactory() {
        super(1);
    }

    /**
     * The factory is only checked for null; the result depends on the other arguments alone.
     */
    public static final ShadeTargets createTarget(ShadeTargetFactory factory, Configuration configuration, List selectedIds, ConfigPoint configPoint) {
        factory.getClass();
        return buildTarget(configuration, selectedIds, configPoint);
    }

    public static final ChooserLaunchParams createShadeInfo(ShadeTargetFactory factory, Configuration configuration, List selectedIds, ConfigPoint configPoint) {
        factory.getClass();
        ShadeTargets target = buildTarget(configuration, selectedIds, configPoint);
        ChooserMode targetKind;
        // Any kind other than STRUCTURE, which buildTarget can only set to ACCESSORY, opens the
        // accessory shades chooser.
        if(target.target == ItemKind.STRUCTURE) {
            targetKind = ChooserMode.STRUCTURE_SHADES;
        } else {
            targetKind = ChooserMode.ACCESSORY_SHADES;
        }

        return new ChooserLaunchParams(target, targetKind);
    }

    public final ShadeTargets createShadeForAccessory(long instanceId, Accessory accessory) {
        // The same instanceId becomes both the target's id and its only selected id; for example
        // 42 gives selectedIds [42].
        ShadeTargets target = new ShadeTargets(instanceId, DisplayMode.SHADE, ItemKind.ACCESSORY);
        // The accessory must have a relationship with a location here, since neither is checked
        // for null as buildTarget does.
        target.level = accessory.relationship().location().level;
        target.accessoryInstanceId = accessory.relationship().id();
        target.modifiable = accessory;
        target.selectedIds.add(Long.valueOf(instanceId));
        return target;
    }

    /** The targets of the shades of the accessory [accessory] on the configuration [instanceId]. */
    public final ShadeTargets targetsFor(long instanceId, Accessory accessory) {
        return createShadeForAccessory(instanceId, accessory);
    }

    public static ShadeTargets buildTarget(Configuration configuration, List selectedIds, ConfigPoint configPoint) {
        // An instance id of -1 designates the structure itself
        boolean isStructure = configPoint.instanceId == -1L;
        // The target's instanceId comes from the configuration, while the config point's id names
        // the accessory within it.
        long instanceId = configuration.instanceId();
        ItemKind itemKind = isStructure ? ItemKind.STRUCTURE : ItemKind.ACCESSORY;
        DisplayMode mode = configPoint.mode;
        ShadeTargets target = new ShadeTargets(instanceId, mode, itemKind);
        // The point's id is stored even for the structure, so a structure target keeps
        // accessoryInstanceId -1.
        long accessoryInstanceId = target.accessoryInstanceId = configPoint.instanceId;
        Modifiable modifiable;
        Accessory accessory;
        if(isStructure) {
            accessory = null;
            modifiable = null;
        } else {
            accessory = configuration.accessoryForInstanceId(accessoryInstanceId);
            modifiable = accessory;
            if(modifiable == null) {
                throw new IllegalArgumentException("Cannot find accessory for instance id " + target.accessoryInstanceId);
            }
        }
        target.selectedIds.addAll((Collection)selectedIds);
        PartInstance instance;
        PartInstance.PartLocation location;
        long level;
        // The level falls back to 0 when there is no accessory or it has no relationship or
        // location.
        if(modifiable != null && (instance = accessory.relationship()) != null
                && (location = instance.location()) != null) {
            level = location.level;
        } else {
            level = 0L;
        }
        target.level = level;
        // For the structure, the modifiable falls back to configuration.structure(), so both kinds
        // carry the object whose parts are targeted.
        target.modifiable = modifiable == null ? configuration.structure() : modifiable;
        ArrayList partTargets = target.partTargets;
        //Returns list of targets for configPoint.
        List<PartInstance.PartTarget> targets = PartInstance.PartTarget.from(configPoint.useIncrementalAccessors, configPoint.targets);
        Intrinsics.checkNotNullExpressionValue(targets, "from(configPoint.useIncr\u2026ors, configPoint.targets)");
        partTargets.addAll((Collection)targets);
        return target;
    }
}
