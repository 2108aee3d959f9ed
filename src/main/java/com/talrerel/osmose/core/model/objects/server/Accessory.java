/*
 * Holds one accessory of the catalog. Its server columns are copied once from an AccessoryTempData
 * row into an AccessoryData, and every copy made by the copy methods shares that object, while
 * each copy keeps its own place and configuration through BasePart. The zone and location lists in
 * the shared data are filled after reading through setTargets, so all copies see the same lists.
 * Targets are read either as those live lists or as fresh copies for filtering. The place in the
 * configuration (parent, level, instance id) is worked out from the relationship and the linked
 * configuration.
 */
package com.talrerel.osmose.core.model.objects.server;

import com.talrerel.osmose.core.model.enums.enums_3d.ConfigurationPartType;
import com.talrerel.osmose.core.model.enums.prices.ConfigurableType;
import com.talrerel.osmose.core.model.enums.shades.ShadeOpacityStyle;
import com.talrerel.osmose.core.model.enums.shades.ShadeRotationStyle;
import com.talrerel.osmose.core.model.interfaces.Modifiable;
import com.talrerel.osmose.core.model.interfaces.Optionable;
import com.talrerel.osmose.core.model.interfaces.PriceConfigurable;
import com.talrerel.osmose.core.model.interfaces.Weightable;
import com.talrerel.osmose.core.model.interfaces.parts.PartInstance;
import com.talrerel.osmose.core.model.objects.runtime.configuration.ModuleManager;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * An accessory put on an assembly location of the structure or of another accessory. An accessory
 * has its own zones (for shades) and locations (for other accessories); a modular accessory starts
 * a module of a modular furniture.
 */
public class Accessory extends BasePart implements Modifiable, Optionable, Weightable, PriceConfigurable {

    /** Row of the accessories table, refilled for each accessory read. */
    public static class AccessoryTempData extends BasePartTempData {
        public String commercialDescription;
        public String technicalDescription;
        public String productAdvantages;
        public BigDecimal ecotax;
        public BigDecimal vat;
        public String ecomobilierCode;
        public BigDecimal ecomobilier;
        public BigDecimal startingPrice;
        public BigDecimal startingEcomobilier;
        public BigDecimal startingEcotax;
        public BigDecimal startingPromoPrice;
        public ShadeOpacityStyle shadeOpacityStyle;
        public ShadeRotationStyle shadeRotationStyle;
        public boolean incrementalAnchorId;
        public BigDecimal x;
        public BigDecimal y;
        public BigDecimal z;
        public BigDecimal volumeCheckerX;
        public BigDecimal volumeCheckerY;
        public BigDecimal volumeCheckerZ;
        public BigDecimal volumeCheckerOffsetX;
        public BigDecimal volumeCheckerOffsetY;
        public BigDecimal volumeCheckerOffsetZ;
        public boolean isModular;
        public boolean isEmpty;
        public String mirroredName;
        public String mirroredClientReference;
        /**
         * Starts true, so an accessory whose row never sets this column is counted in the
         * furniture dimensions.
         */
        public boolean includedInDimensions = true;
        public BigDecimal weight;
    }

    /** Server data of an accessory, shared by its copies. */
    private static final class AccessoryData implements java.io.Serializable {
        final String commercialDescription;
        final String technicalDescription;
        final String productAdvantages;
        final BigDecimal ecotax;
        final BigDecimal vat;
        final String ecomobilierCode;
        final BigDecimal ecomobilier;
        final BigDecimal startingPrice;
        final BigDecimal startingEcomobilier;
        final BigDecimal startingEcotax;
        final BigDecimal startingPromoPrice;
        final ShadeOpacityStyle shadeOpacityStyle;
        final ShadeRotationStyle shadeRotationStyle;
        final boolean incrementalAnchorId;
        final BigDecimal x;
        final BigDecimal y;
        final BigDecimal z;
        final BigDecimal volumeCheckerX;
        final BigDecimal volumeCheckerY;
        final BigDecimal volumeCheckerZ;
        final BigDecimal volumeCheckerOffsetX;
        final BigDecimal volumeCheckerOffsetY;
        final BigDecimal volumeCheckerOffsetZ;
        final boolean isModular;
        final boolean isEmpty;
        final String mirroredName;
        final String mirroredClientReference;
        final boolean includedInDimensions;
        final BigDecimal weight;
        /**
         * These three lists start empty and are not taken from the temp row; they are filled
         * later, and because the data is shared, a change made through one copy is seen by every
         * copy.
         */
        final List<AssemblyLocation> locations = new ArrayList<>();
        final List<Zone> zones = new ArrayList<>();
        final List<PriceConfiguration> priceConfigurations = new ArrayList<>();

        /**
         * Each value is copied out of the temp row so the same row object can be refilled for the
         * next accessory without changing this one.
         */
        AccessoryData(AccessoryTempData data) {
            commercialDescription = data.commercialDescription;
            technicalDescription = data.technicalDescription;
            productAdvantages = data.productAdvantages;
            ecotax = data.ecotax;
            vat = data.vat;
            ecomobilierCode = data.ecomobilierCode;
            ecomobilier = data.ecomobilier;
            startingPrice = data.startingPrice;
            startingEcomobilier = data.startingEcomobilier;
            startingEcotax = data.startingEcotax;
            startingPromoPrice = data.startingPromoPrice;
            // A null style becomes DEACTIVATED, so shadeOpacityStyle() and shadeRotationStyle()
            // never return null.
            shadeOpacityStyle = data.shadeOpacityStyle != null ? data.shadeOpacityStyle : ShadeOpacityStyle.DEACTIVATED;
            shadeRotationStyle = data.shadeRotationStyle != null ? data.shadeRotationStyle : ShadeRotationStyle.DEACTIVATED;
            incrementalAnchorId = data.incrementalAnchorId;
            x = data.x;
            y = data.y;
            z = data.z;
            volumeCheckerX = data.volumeCheckerX;
            volumeCheckerY = data.volumeCheckerY;
            volumeCheckerZ = data.volumeCheckerZ;
            volumeCheckerOffsetX = data.volumeCheckerOffsetX;
            volumeCheckerOffsetY = data.volumeCheckerOffsetY;
            volumeCheckerOffsetZ = data.volumeCheckerOffsetZ;
            isModular = data.isModular;
            isEmpty = data.isEmpty;
            mirroredName = data.mirroredName;
            mirroredClientReference = data.mirroredClientReference;
            includedInDimensions = data.includedInDimensions;
            weight = data.weight;
        }
    }

    /**
     * Shared with every copy of this accessory; only the runtime information inherited from
     * BasePart differs between copies.
     */
    private final AccessoryData accessoryData;
    /**
     * Transient: after deserialization it is null and moduleManager() builds a new one on its next
     * call.
     */
    private transient ModuleManager moduleManager;

    /**
     * Builds fresh shared data from the row; use this only when reading an accessory, and the copy
     * methods for every further instance.
     */
    public Accessory(AccessoryTempData data) {
        super(data);
        this.accessoryData = new AccessoryData(data);
    }

    /**
     * Reuses the other accessory's data object rather than copying it, and leaves the module
     * manager null so the copy builds its own on first use.
     */
    private Accessory(Accessory other, PartInstance relationship) {
        super(other, relationship);
        this.accessoryData = other.accessoryData;
    }

    @Override
    public Accessory copy() {
        // Keeps both the place and the configuration of this accessory.
        return withRuntimeInfoOf(new Accessory(this, relationship()));
    }

    /** A copy in the same configuration, put on another place. */
    public Accessory copy(PartInstance relationship) {
        // Same configuration as this accessory, but the new relationship replaces the place.
        return withRuntimeInfoOf(new Accessory(this, relationship));
    }

    @Override
    public Accessory copyWithoutRuntimeInfo(PartInstance relationship) {
        // Neither the configuration nor the module manager is carried over; only the given
        // relationship is set.
        return new Accessory(this, relationship);
    }

    @Override
    public ConfigurationPartType partType() {
        return ConfigurationPartType.ACCESSORY;
    }

    // ----- server data

    public String commercialDescription() {
        return accessoryData.commercialDescription;
    }

    public String technicalDescription() {
        return accessoryData.technicalDescription;
    }

    public String productAdvantages() {
        return accessoryData.productAdvantages;
    }

    /** The configuration name of the accessory, or null to use its internal reference. */
    public String getRawConfigChoice() {
        // Returns configChoice() unchanged; a null result means callers fall back to the internal
        // reference.
        return configChoice();
    }

    public ShadeOpacityStyle shadeOpacityStyle() {
        return accessoryData.shadeOpacityStyle;
    }

    public ShadeRotationStyle shadeRotationStyle() {
        return accessoryData.shadeRotationStyle;
    }

    /** Whether the accessory's anchors are numbered one after the other. */
    public boolean incrementalAnchorId() {
        return accessoryData.incrementalAnchorId;
    }

    public BigDecimal x() {
        return accessoryData.x;
    }

    public BigDecimal y() {
        return accessoryData.y;
    }

    public BigDecimal z() {
        return accessoryData.z;
    }

    public BigDecimal volumeCheckerX() {
        return accessoryData.volumeCheckerX;
    }

    public BigDecimal volumeCheckerY() {
        return accessoryData.volumeCheckerY;
    }

    public BigDecimal volumeCheckerZ() {
        return accessoryData.volumeCheckerZ;
    }

    public BigDecimal volumeCheckerOffsetX() {
        return accessoryData.volumeCheckerOffsetX;
    }

    public BigDecimal volumeCheckerOffsetY() {
        return accessoryData.volumeCheckerOffsetY;
    }

    public BigDecimal volumeCheckerOffsetZ() {
        return accessoryData.volumeCheckerOffsetZ;
    }

    /** Whether the accessory has no model of its own (an empty location choice). */
    public boolean isEmpty() {
        return accessoryData.isEmpty;
    }

    public String mirroredName() {
        return accessoryData.mirroredName;
    }

    public String mirroredClientReference() {
        return accessoryData.mirroredClientReference;
    }

    public boolean isIncludedInDimensions() {
        return accessoryData.includedInDimensions;
    }

    @Override
    public BigDecimal weight() {
        return accessoryData.weight;
    }

    // ----- prices

    @Override
    public BigDecimal ecotax() {
        return accessoryData.ecotax;
    }

    @Override
    public BigDecimal ecomobilier() {
        return accessoryData.ecomobilier;
    }

    @Override
    public String ecomobilierCode() {
        return accessoryData.ecomobilierCode;
    }

    @Override
    public BigDecimal startingPrice() {
        return accessoryData.startingPrice;
    }

    @Override
    public BigDecimal startingPromoPrice() {
        return accessoryData.startingPromoPrice;
    }

    @Override
    public BigDecimal startingEcotax() {
        return accessoryData.startingEcotax;
    }

    @Override
    public BigDecimal startingEcomobilier() {
        return accessoryData.startingEcomobilier;
    }

    @Override
    public BigDecimal vatIfConsistent() {
        return accessoryData.vat;
    }

    @Override
    public PriceConfigurableInfo priceConfigurableInfo() {
        return new PriceConfigurableInfo(id(), ConfigurableType.ACCESSORY);
    }

    @Override
    public List<PriceConfiguration> priceConfigurations() {
        return accessoryData.priceConfigurations;
    }

    // ----- targets

    /** Sets the zones or the assembly locations of the accessory, once read. */
    public void setTargets(ModifiableType type, List<? extends BaseTarget> targets) {
        // Only SHADES fills the zones; every other type, not just ACCESSORIES, fills the assembly
        // locations.
        if (type == ModifiableType.SHADES) {
            // Clearing first means a second call replaces the earlier targets instead of appending
            // to them, for every copy sharing this data.
            accessoryData.zones.clear();
            for (BaseTarget target : targets) {
                // Each target must be a Zone here (and an AssemblyLocation in the other branch),
                // or the cast throws ClassCastException partway through, leaving the list partly
                // filled.
                accessoryData.zones.add((Zone) target);
            }
        } else {
            accessoryData.locations.clear();
            for (BaseTarget target : targets) {
                accessoryData.locations.add((AssemblyLocation) target);
            }
        }
    }

    public List<Zone> zones() {
        // The live shared list: changes made through it reach every copy of the accessory.
        return accessoryData.zones;
    }

    public List<AssemblyLocation> locations() {
        return accessoryData.locations;
    }

    /** Whether the accessory has zones that take a shade. */
    public boolean hasShades() {
        return !accessoryData.zones.isEmpty();
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends BaseTarget> List<T> allTargets(ModifiableType type) {
        // A new list each call, so callers can filter or reorder it freely; the element type T is
        // unchecked and must match the chosen type (Zone for SHADES, AssemblyLocation otherwise).
        return (List<T>) new ArrayList<>(type == ModifiableType.SHADES ? accessoryData.zones : accessoryData.locations);
    }

    @Override
    public <T extends BaseTarget> List<T> overridableTargets(ModifiableType type, String... names) {
        // Works on the fresh list from allTargets, so the filtering never alters the stored
        // targets.
        return BaseTarget.overridableTargets(this.<T>allTargets(type), names);
    }

    @Override
    public List<BaseTarget> filteredTargets(ModifiableType type, String targetForCompatibility) {
        return BaseTarget.filteredTargets(this.<BaseTarget>allTargets(type), targetForCompatibility);
    }

    // ----- place in the configuration

    /** The instance id of the accessory, that the parts put on it have as parent id. */
    @Override
    public long idAsParent() {
        PartInstance relationship = relationship();
        // A placed accessory uses its instance id: with a relationship whose id is 57, children
        // get parent id 57 even if the server id is 12. An unplaced accessory, or one whose
        // relationship has no id yet, falls back to the server id.
        return relationship != null && relationship.id() != null ? relationship.id() : id();
    }

    /** Depth of the accessory: 1 on the structure, one more on each accessory it hangs on. */
    @Override
    public long level() {
        PartInstance relationship = relationship();
        // The level is read from the location in the relationship; an accessory not placed yet
        // counts as level 1.
        return relationship != null ? relationship.location().level : 1L;
    }

    @Override
    public boolean isModular() {
        return accessoryData.isModular;
    }

    /** The assembly location the accessory is put on, or null. */
    @Override
    public AssemblyLocation parentLocation() {
        BaseTarget target = parentTarget();
        // Any other kind of parent target, or no target at all, gives null.
        return target instanceof AssemblyLocation ? (AssemblyLocation) target : null;
    }

    /** The structure or accessory the accessory is put on, or null. */
    @Override
    public Modifiable parentModifiable() {
        PartInstance relationship = relationship();
        // Both a place and a configuration are needed, because the parent is looked up by its
        // instance id among the configuration's parts.
        if (relationship == null || configuration() == null) {
            return null;
        }
        return configuration().modifiableForInstanceId(relationship.location().parentId, true);
    }

    @Override
    public ModuleManager moduleManager() {
        // Built on first call and kept; copies and deserialized accessories start without one.
        if (moduleManager == null) {
            moduleManager = new ModuleManager(this);
        }
        return moduleManager;
    }
}
