package com.talrerel.osmose.core.model.objects.runtime;

import com.talrerel.osmose.core.model.enums.enums_3d.ConfigurationPartType;
import com.talrerel.osmose.core.model.enums.prices.PriceDisplayMode;
import com.talrerel.osmose.core.model.enums.prices.PromoPriceEnabling;
import com.talrerel.osmose.core.model.enums.prices.TaxMode;
import com.talrerel.osmose.core.model.enums.prices.UserPriceChoice;
import com.talrerel.osmose.core.model.interfaces.Modifiable;
import com.talrerel.osmose.core.model.interfaces.Optionable;
import com.talrerel.osmose.core.model.interfaces.Priceable;
import com.talrerel.osmose.core.model.interfaces.Weightable;
import com.talrerel.osmose.core.model.interfaces.parts.PartInstance;
import com.talrerel.osmose.core.model.configuration.ModelConfiguration;
import com.talrerel.osmose.core.model.objects.runtime.configuration.AssemblyThemeInstance;
import com.talrerel.osmose.core.model.objects.runtime.configuration.ConfigurationTargets;
import com.talrerel.osmose.core.model.objects.runtime.configuration.ModuleManager;
import com.talrerel.osmose.core.model.objects.runtime.configuration.ThemeInstance;
import com.talrerel.osmose.core.model.objects.runtime.configurationconverter.ConfigurationConverter;
import com.talrerel.osmose.core.model.objects.runtime.options.OptionManager;
import com.talrerel.osmose.core.model.objects.runtime.price.ConfigurationPrices;
import com.talrerel.osmose.core.model.objects.server.Accessory;
import com.talrerel.osmose.core.model.objects.server.BasePart;
import com.talrerel.osmose.core.model.objects.server.Catalog;
import com.talrerel.osmose.core.model.objects.server.FCollection;
import com.talrerel.osmose.core.model.objects.server.Furniture;
import com.talrerel.osmose.core.model.objects.server.PredefinedProject;
import com.talrerel.osmose.core.model.objects.server.Shade;
import com.talrerel.osmose.core.model.objects.server.Structure;
import com.talrerel.osmose.core.model.objects.server.Theme;
import com.talrerel.osmose.core.model.utils.WeightUtils;

import app.util.CategoryQuery;
import functions.PriceComputation;
import geometry.ConfigurationTransformation;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

/**
 * A furniture as the user configured it: its structure, the accessories and shades placed on the
 * structure and on each other (each keyed by its {@link PartInstance}), the applied themes, its
 * place in the scene and the display state of its parts.
 * <p>
 * The instance id identifies the configuration while the app runs (copies keep it); the id is the
 * row of the saved configuration, -1 until it is saved.
 */
public class Configuration implements Priceable, Weightable, Comparable<Configuration> {
    private static final AtomicLong NEXT_INSTANCE_ID = new AtomicLong(1L);

    private final long instanceId;
    private long id = -1L;
    private java.util.Date creationDate = new java.util.Date();
    private final Furniture furniture;
    private Structure structure;
    private Furniture predefinedProjectOrigin;
    private String exportName;
    private ParametricInformation parametricInformation;
    private ConfigurationTransformation transformations;
    private final Map<PartInstance, Accessory> accessories = new LinkedHashMap<>();
    private final Map<PartInstance, Shade> shades = new LinkedHashMap<>();
    private final Map<Long, InstanceState> instanceStates = new HashMap<>();
    private ThemeInstance<Theme> themeInstance = new ThemeInstance<>();
    private AssemblyThemeInstance assemblyThemeInstance = new AssemblyThemeInstance();
    private final ConfigurationPrices prices = new ConfigurationPrices(this);
    /** The targets of the configuration that the user can configure. */
    public final ConfigurationTargets targets = new ConfigurationTargets(this);
    /** Converts the configuration into the parts to display. */
    public final ConfigurationConverter convert = new ConfigurationConverter(this);

    public Configuration(Furniture furniture, Structure structure) {
        this(NEXT_INSTANCE_ID.getAndIncrement(), furniture, structure);
    }

    private Configuration(long instanceId, Furniture furniture, Structure structure) {
        this.instanceId = instanceId;
        this.furniture = furniture;
        this.structure = structure;
        if (structure != null) {
            structure.linkTo(this);
        }
    }

    // ----- identity

    public long instanceId() {
        return instanceId;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public java.util.Date getCreationDate() {
        return creationDate;
    }

    public void setCreationDate(java.util.Date creationDate) {
        this.creationDate = creationDate;
    }

    public boolean hasFurniture() {
        return furniture != null;
    }

    public Furniture furniture() {
        return furniture;
    }

    /**
     * @param fromPredefinedProjectOrigin give the furniture whose predefined project this
     * configuration was loaded from, when there is one.
     */
    public Furniture furniture(boolean fromPredefinedProjectOrigin) {
        if (fromPredefinedProjectOrigin && predefinedProjectOrigin != null) {
            return predefinedProjectOrigin;
        }
        return furniture;
    }

    public Furniture getPredefinedProjectOrigin() {
        return predefinedProjectOrigin;
    }

    public void setPredefinedProjectOrigin(Furniture predefinedProjectOrigin) {
        this.predefinedProjectOrigin = predefinedProjectOrigin;
    }

    /** @return the name the configuration is exported under, or null for its reference. */
    public String getExportName() {
        return exportName;
    }

    public void setExportName(String exportName) {
        this.exportName = exportName;
    }

    public Structure structure() {
        return structure;
    }

    public void setStructure(Structure structure) {
        this.structure = structure;
        if (structure != null) {
            structure.linkTo(this);
        }
    }

    public String name() {
        return furniture != null ? furniture.name() : null;
    }

    public String reference() {
        return furniture != null ? furniture.reference() : null;
    }

    public String externalName() {
        return furniture != null ? furniture.externalName() : null;
    }

    @Override
    public String ecomobilierCode() {
        return furniture != null ? furniture.ecomobilierCode() : null;
    }

    public String mainPhoto() {
        return furniture != null ? furniture.mainPhoto() : null;
    }

    @Override
    public Catalog catalog() {
        return furniture != null ? furniture.catalog() : null;
    }

    /** @return the catalog of the furniture; the configuration must have one. */
    public Catalog requireCatalog() {
        final Catalog catalog = catalog();
        if (catalog == null) {
            throw new IllegalStateException("No catalog for configuration " + instanceId);
        }
        return catalog;
    }

    public FCollection collection() {
        return furniture != null ? furniture.collection() : null;
    }

    public boolean hasCollection() {
        return hasFurniture() && furniture.collection() != null;
    }

    public boolean isModular() {
        return furniture != null && furniture.isModular();
    }

    public boolean isRoom() {
        return furniture != null && furniture.isRoom();
    }

    public boolean isParametric() {
        return furniture != null && furniture.isParametric();
    }

    public ParametricInformation parametricInformation() {
        return parametricInformation;
    }

    public void setParametricInformation(ParametricInformation parametricInformation) {
        this.parametricInformation = parametricInformation;
    }

    public boolean hasParametricInformation() {
        return parametricInformation != null;
    }

    /** @return true when the configuration has a furniture that can be shown. */
    public boolean canBeDisplayed() {
        return hasFurniture() && structure != null && furniture.isDisplayable();
    }

    public PredefinedProject predefinedProject() {
        return furniture != null ? furniture.predefinedProject() : null;
    }

    public boolean hasLoadedPredefinedProject() {
        final PredefinedProject predefinedProject = predefinedProject();
        return predefinedProject != null && predefinedProject.loadedProject != null;
    }

    // ----- configuration modes

    /**
     * @param checkModular when true, a modular furniture is configured in its own way unless it
     * forces the points of information.
     * @return true when the furniture requires configuring it through its points of information.
     */
    public boolean isForcingPOIUsage(boolean checkModular) {
        if (!hasFurniture() || !furniture.isForcingPOI()) {
            return false;
        }
        return !checkModular || !isModular() || furniture.isForcingPOI();
    }

    /**
     * @param includeForced count the furnitures that force the points of information.
     * @return true when the configuration is configured through points of information rather than
     * through the in-app configuration.
     */
    public boolean isUsingPOIs(boolean includeForced) {
        if (!hasFurniture() || isRoom()) {
            return false;
        }
        if (includeForced && isForcingPOIUsage(true)) {
            return true;
        }
        return !isModular() && !ModelConfiguration.isConfiguratorInAppSeparatedConfigEnabled;
    }

    public boolean isUsingInAppConfig() {
        return !isUsingPOIs(true);
    }

    /** @return true when closing the points of information also closes the configuration menu. */
    public boolean isPOIClosingLinkedToConfigurationMenu() {
        return isUsingPOIs(true) && !ModelConfiguration.isPOICButtonEnabled;
    }

    /** @return true when opening the configuration menu also opens the points of information. */
    public boolean isPOIOpeningLinkedWithConfigurationMenu() {
        return isPOIClosingLinkedToConfigurationMenu();
    }

    // ----- transformations

    public ConfigurationTransformation transformations() {
        return transformations;
    }

    public void setTransformations(ConfigurationTransformation transformations) {
        this.transformations = transformations;
    }

    // ----- parts

    public Map<PartInstance, Accessory> accessories() {
        return accessories;
    }

    public Map<PartInstance, Shade> shades() {
        return shades;
    }

    /**
     * Stores a part shown on the configuration, replacing the part of the same instance.
     *
     * @param link make the part point at this configuration.
     */
    public void storeDisplayedPart(BasePart part, boolean link) {
        if (link) {
            part.linkTo(this);
        }
        final PartInstance instance = part.relationship();
        if (part.partType() == ConfigurationPartType.SHADES) {
            shades.put(instance, (Shade) part);
            invalidateModulesShades();
        } else {
            accessories.put(instance, (Accessory) part);
            invalidateModules();
        }
    }

    /** Removes a part shown on the configuration (the part stored for its instance). */
    public void removePart(BasePart part) {
        if (part.partType() == ConfigurationPartType.SHADES) {
            if (shades.remove(part.relationship()) != null) {
                invalidateModulesShades();
            }
        } else if (accessories.remove(part.relationship()) != null) {
            invalidateModules();
        }
    }

    /** Removes every accessory put on the configuration. */
    public void clearAccessories() {
        accessories.clear();
        invalidateModules();
    }

    /** Removes every shade put on the configuration. */
    public void clearShades() {
        shades.clear();
        invalidateModulesShades();
    }

    private void invalidateModules() {
        if (structure != null) {
            structure.moduleManager().invalidateModule();
        }
        for (Accessory accessory : accessories.values()) {
            accessory.moduleManager().invalidateModule();
        }
    }

    private void invalidateModulesShades() {
        if (structure != null) {
            structure.moduleManager().invalidateModuleShades();
        }
        for (Accessory accessory : accessories.values()) {
            accessory.moduleManager().invalidateModuleShades();
        }
    }

    public Accessory accessoryForInstanceId(long instanceId) {
        for (Accessory accessory : accessories.values()) {
            if (accessory.idAsParent() == instanceId) {
                return accessory;
            }
        }
        return null;
    }

    /**
     * @param withStructure also match the structure.
     * @return the accessory, or the structure, with the given instance id.
     */
    public Modifiable modifiableForInstanceId(long instanceId, boolean withStructure) {
        if (withStructure && structure != null && structure.idAsParent() == instanceId) {
            return structure;
        }
        return accessoryForInstanceId(instanceId);
    }

    /** @return the accessories placed on the given parent, in the order they were stored. */
    public List<Accessory> accessoriesOnParent(long parentId) {
        final List<Accessory> result = new ArrayList<>();
        for (Map.Entry<PartInstance, Accessory> entry : accessories.entrySet()) {
            if (entry.getKey().location().parentId == parentId) {
                result.add(entry.getValue());
            }
        }
        return result;
    }

    /** @return the accessory placed on the given location of the given parent, or null. */
    public Accessory accessoryOnParentAndLocation(long parentId, long locationId) {
        for (Map.Entry<PartInstance, Accessory> entry : accessories.entrySet()) {
            final PartInstance instance = entry.getKey();
            if (instance.location().parentId == parentId && instance.compatibility().targetId == locationId) {
                return entry.getValue();
            }
        }
        return null;
    }

    /** @return the accessories of the given parent placed on one of the given anchors. */
    public List<Accessory> accessoriesOnLocation(long parentId, List<PartInstance.PartTarget> anchors) {
        final List<Accessory> result = new ArrayList<>();
        for (Map.Entry<PartInstance, Accessory> entry : accessories.entrySet()) {
            final PartInstance.PartLocation location = entry.getKey().location();
            if (location.parentId != parentId) {
                continue;
            }
            for (PartInstance.PartTarget target : location.targets) {
                if (anchors.contains(target)) {
                    result.add(entry.getValue());
                    break;
                }
            }
        }
        return result;
    }

    /** @return the shades placed on the given parent. */
    public List<Shade> shadesOnParent(long parentId) {
        final List<Shade> result = new ArrayList<>();
        for (Map.Entry<PartInstance, Shade> entry : shades.entrySet()) {
            if (entry.getKey().location().parentId == parentId) {
                result.add(entry.getValue());
            }
        }
        return result;
    }

    /** @return the display state of a part instance, created on first use. */
    public InstanceState instanceState(long instanceId) {
        InstanceState state = instanceStates.get(instanceId);
        if (state == null) {
            state = new InstanceState();
            instanceStates.put(instanceId, state);
        }
        return state;
    }

    /** @return the accessories, the shades, then the furniture. */
    public List<Optionable> currentOptionables() {
        final List<Optionable> optionables = new ArrayList<>(accessories.values());
        optionables.addAll(shades.values());
        if (furniture != null) {
            optionables.add(furniture);
        }
        return optionables;
    }

    /**
     * @return the module managers of the configuration: the structure's first, then those of the
     * modular accessories, each module once.
     */
    public List<ModuleManager> allModules() {
        final LinkedHashSet<ModuleManager> modules = new LinkedHashSet<>();
        if (structure != null) {
            modules.add(structure.moduleManager());
        }
        for (Accessory accessory : accessories.values()) {
            if (accessory.isModular()) {
                modules.add(accessory.moduleManager());
            }
        }
        return new ArrayList<>(modules);
    }

    // ----- themes

    public ThemeInstance<Theme> themeInstance() {
        return themeInstance;
    }

    public AssemblyThemeInstance assemblyThemeInstance() {
        return assemblyThemeInstance;
    }

    // ----- prices and weight

    public ConfigurationPrices prices() {
        return prices;
    }

    @Override
    public BigDecimal weight() {
        final List<Weightable> weightables = new ArrayList<>(accessories.values());
        if (furniture != null) {
            weightables.add(furniture);
        }
        return WeightUtils.weightSum(weightables);
    }

    @Override
    public BigDecimal price() {
        return prices.price(this);
    }

    @Override
    public String priceAsString() {
        return prices.priceAsString(this);
    }

    @Override
    public BigDecimal rawPrice(boolean usePromoPrice) {
        return prices.rawPrice(this, usePromoPrice);
    }

    @Override
    public BigDecimal costPrice() {
        return prices.costPrice(this);
    }

    @Override
    public BigDecimal crossedOutPrice() {
        return prices.crossedOutPrice(this);
    }

    @Override
    public BigDecimal ecotax() {
        return prices.ecotax(this);
    }

    @Override
    public String ecotaxAsString() {
        return prices.ecotaxAsString(this);
    }

    @Override
    public BigDecimal ecomobilier() {
        return prices.ecomobilier(this);
    }

    @Override
    public BigDecimal startingPrice() {
        return prices.startingPrice(this);
    }

    @Override
    public BigDecimal startingPromoPrice() {
        return prices.startingPromoPrice(this);
    }

    @Override
    public BigDecimal startingEcotax() {
        return prices.startingEcotax(this);
    }

    @Override
    public BigDecimal startingEcomobilier() {
        return prices.startingEcomobilier(this);
    }

    @Override
    public boolean hasPromoPrice() {
        return ConfigurationPrices.anyHasPromoPrice(priceablesForComputations());
    }

    @Override
    public boolean hasCrossedOutPrice() {
        return ConfigurationPrices.anyHasCrossedOutPrice(priceablesForComputations());
    }

    @Override
    public CategoryQuery<String, String> promoValidityDates() {
        return ConfigurationPrices.promoValidityDates(this);
    }

    @Override
    public BigDecimal vatIfConsistent() {
        return ConfigurationPrices.vatIfConsistent(this);
    }

    /** @return the furniture, the accessories and the shades, whose prices add up to this one's. */
    @Override
    public List<Priceable> priceablesForComputations() {
        final List<Priceable> priceables = new ArrayList<>();
        if (furniture != null) {
            priceables.add(furniture);
        }
        priceables.addAll(accessories.values());
        priceables.addAll(shades.values());
        return priceables;
    }

    @Override
    public OptionManager optionManager() {
        return furniture != null ? furniture.optionManager() : null;
    }

    @Override
    public <RETURN> RETURN withPriceDisplayMode(
            TaxMode taxMode,
            PriceDisplayMode priceDisplayMode,
            PriceDisplayMode promoVisibilityMode,
            UserPriceChoice userPriceChoice,
            PromoPriceEnabling promoPriceEnabling,
            PriceComputation<RETURN> computation) {
        return prices.withPriceDisplayMode(
                taxMode, priceDisplayMode, promoVisibilityMode, userPriceChoice, promoPriceEnabling, this, computation);
    }

    // ----- copies

    /**
     * @return a copy keeping the instance id, with copies of the parts linked to the copy.
     */
    public Configuration copy() {
        return copy(instanceId, id);
    }

    /**
     * @return a copy under a new instance id, not saved (a duplicate of the furniture in the scene).
     */
    public Configuration duplicate() {
        return copy(NEXT_INSTANCE_ID.getAndIncrement(), -1L);
    }

    private Configuration copy(long instanceId, long id) {
        final Configuration copy = new Configuration(instanceId, furniture, structure != null ? structure.copy() : null);
        copy.id = id;
        copy.creationDate = creationDate;
        copy.predefinedProjectOrigin = predefinedProjectOrigin;
        copy.exportName = exportName;
        copy.parametricInformation = parametricInformation;
        copy.transformations = transformations;
        for (Accessory accessory : accessories.values()) {
            copy.storeDisplayedPart(accessory.copy(), true);
        }
        for (Shade shade : shades.values()) {
            copy.storeDisplayedPart(shade.copy(), true);
        }
        for (Map.Entry<Long, InstanceState> entry : instanceStates.entrySet()) {
            copy.instanceStates.put(entry.getKey(), entry.getValue().copy());
        }
        copy.themeInstance = themeInstance.copy();
        copy.assemblyThemeInstance = assemblyThemeInstance.copy();
        return copy;
    }

    @Override
    public int compareTo(Configuration other) {
        return Long.compare(instanceId, other.instanceId);
    }

    @Override
    public String toString() {
        return "Configuration(" + instanceId + ", " + (furniture != null ? furniture.reference() : null) + ")";
    }
}
