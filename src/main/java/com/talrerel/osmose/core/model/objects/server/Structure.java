package com.talrerel.osmose.core.model.objects.server;

import com.talrerel.osmose.core.model.enums.enums_3d.ConfigurationPartType;
import com.talrerel.osmose.core.model.enums.prices.ConfigurableType;
import com.talrerel.osmose.core.model.enums.shades.ShadeOpacityStyle;
import com.talrerel.osmose.core.model.enums.shades.ShadeRotationStyle;
import com.talrerel.osmose.core.model.interfaces.Modifiable;
import com.talrerel.osmose.core.model.interfaces.PriceConfigurable;
import com.talrerel.osmose.core.model.interfaces.parts.PartInstance;
import com.talrerel.osmose.core.model.objects.runtime.configuration.ModuleManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The structure of a furniture: its main 3D model, with the zones and assembly locations that
 * the furniture's dressing and assembly fill. It says where the furniture can stand (floor, wall,
 * ceiling) and how the user can move it.
 */
public class Structure extends BasePart implements Modifiable, PriceConfigurable {

    /** Bits of the support column. */
    public static final int SUPPORT_WALL = 1;
    public static final int SUPPORT_FLOOR = 2;
    public static final int SUPPORT_CEILING = 4;
    /** Bits of the transformation column. */
    public static final int TRANSFORMATION_MOVE = 1;
    public static final int TRANSFORMATION_UP = 2;
    public static final int TRANSFORMATION_ROTATE = 4;

    /** Row of the structures table, refilled for each structure read. */
    public static class StructureTempData extends BasePartTempData {
        public ShadeOpacityStyle shadeOpacityStyle;
        public ShadeRotationStyle shadeRotationStyle;
        public boolean isRoom;
        public int support;
        public int transformation;
        public boolean isShelf;
        public boolean needsShelf;
        public boolean includedInDimensions = true;
    }

    /** Server data of a structure, shared by its copies. */
    private static final class StructureData implements java.io.Serializable {
        final ShadeOpacityStyle shadeOpacityStyle;
        final ShadeRotationStyle shadeRotationStyle;
        final boolean isRoom;
        final int support;
        final int transformation;
        final boolean isShelf;
        final boolean needsShelf;
        final boolean includedInDimensions;
        final List<AssemblyLocation> locations = new ArrayList<>();
        final List<Zone> zones = new ArrayList<>();
        final List<PriceConfiguration> priceConfigurations = new ArrayList<>();

        StructureData(StructureTempData data) {
            shadeOpacityStyle = data.shadeOpacityStyle != null ? data.shadeOpacityStyle : ShadeOpacityStyle.DEACTIVATED;
            shadeRotationStyle = data.shadeRotationStyle != null ? data.shadeRotationStyle : ShadeRotationStyle.DEACTIVATED;
            isRoom = data.isRoom;
            support = data.support;
            transformation = data.transformation;
            isShelf = data.isShelf;
            needsShelf = data.needsShelf;
            includedInDimensions = data.includedInDimensions;
        }
    }

    private final StructureData structureData;
    private transient ModuleManager moduleManager;

    public Structure(StructureTempData data) {
        super(data);
        this.structureData = new StructureData(data);
    }

    private Structure(Structure other, PartInstance relationship) {
        super(other, relationship);
        this.structureData = other.structureData;
    }

    /** The support column: where the furniture can stand. */
    public static int dbSupportFlagFromBooleans(boolean wall, boolean floor, boolean ceiling) {
        return (wall ? SUPPORT_WALL : 0) | (floor ? SUPPORT_FLOOR : 0) | (ceiling ? SUPPORT_CEILING : 0);
    }

    /** The transformation column: how the user can move the furniture. */
    public static int dbTransformationFlagFromBooleans(boolean move, boolean up, boolean rotate) {
        return (move ? TRANSFORMATION_MOVE : 0) | (up ? TRANSFORMATION_UP : 0) | (rotate ? TRANSFORMATION_ROTATE : 0);
    }

    @Override
    public Structure copy() {
        return withRuntimeInfoOf(new Structure(this, relationship()));
    }

    @Override
    public Structure copyWithoutRuntimeInfo(PartInstance relationship) {
        return new Structure(this, relationship);
    }

    @Override
    public ConfigurationPartType partType() {
        return ConfigurationPartType.FURNITURE;
    }

    public ShadeOpacityStyle shadeOpacityStyle() {
        return structureData.shadeOpacityStyle;
    }

    public ShadeRotationStyle shadeRotationStyle() {
        return structureData.shadeRotationStyle;
    }

    public boolean isRoom() {
        return structureData.isRoom;
    }

    /** Where the structure can stand, as SUPPORT_* bits. */
    public int support() {
        return structureData.support;
    }

    /** How the user can move the structure, as TRANSFORMATION_* bits. */
    public int transformationFlag() {
        return structureData.transformation;
    }

    public boolean isShelf() {
        return structureData.isShelf;
    }

    public boolean needsShelf() {
        return structureData.needsShelf;
    }

    public boolean isIncludedInDimensions() {
        return structureData.includedInDimensions;
    }

    @Override
    public PriceConfigurableInfo priceConfigurableInfo() {
        return new PriceConfigurableInfo(id(), ConfigurableType.STRUCTURE);
    }

    @Override
    public List<PriceConfiguration> priceConfigurations() {
        return structureData.priceConfigurations;
    }

    // ----- targets

    /** Sets the zones or the assembly locations of the structure, once read. */
    public void setTargets(ModifiableType type, List<? extends BaseTarget> targets) {
        if (type == ModifiableType.SHADES) {
            structureData.zones.clear();
            for (BaseTarget target : targets) {
                structureData.zones.add((Zone) target);
            }
        } else {
            structureData.locations.clear();
            for (BaseTarget target : targets) {
                structureData.locations.add((AssemblyLocation) target);
            }
        }
    }

    public List<Zone> zones() {
        return structureData.zones;
    }

    public List<AssemblyLocation> locations() {
        return structureData.locations;
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends BaseTarget> List<T> allTargets(ModifiableType type) {
        return (List<T>) new ArrayList<>(type == ModifiableType.SHADES ? structureData.zones : structureData.locations);
    }

    @Override
    public <T extends BaseTarget> List<T> overridableTargets(ModifiableType type, String... names) {
        return BaseTarget.overridableTargets(this.<T>allTargets(type), names);
    }

    @Override
    public List<BaseTarget> filteredTargets(ModifiableType type, String targetForCompatibility) {
        return BaseTarget.filteredTargets(this.<BaseTarget>allTargets(type), targetForCompatibility);
    }

    // ----- place in the configuration

    /** The parts put directly on the structure have the furniture link id as parent id. */
    @Override
    public long idAsParent() {
        return PartInstance.FURNITURE_LINK_ID;
    }

    /** The structure is the root of the configuration. */
    @Override
    public long level() {
        return 0L;
    }

    /** Whether the furniture is modular: its modules are its modular accessories. */
    @Override
    public boolean isModular() {
        return configuration() != null && configuration().isModular();
    }

    @Override
    public AssemblyLocation parentLocation() {
        return null;
    }

    @Override
    public Modifiable parentModifiable() {
        return null;
    }

    @Override
    public ModuleManager moduleManager() {
        if (moduleManager == null) {
            moduleManager = new ModuleManager(this);
        }
        return moduleManager;
    }
}
