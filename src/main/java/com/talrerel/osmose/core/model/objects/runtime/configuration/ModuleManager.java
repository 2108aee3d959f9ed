/*
 * Computes the contents, left-to-right position, prices and weight of one module of a
 * configuration, on behalf of the Modifiable it is built with. Most public calls first resolve the
 * module root through findModuleRoot and run the matching private Internal method on the root's
 * manager, so every member of a module gets the same result. Accessories, shades and the module
 * index are cached behind dirty flags that start true and are set again by invalidateModule or
 * invalidateModuleShades; until one of these is called after the assembly changes, the old lists
 * are returned. Price figures are delegated to the configuration's module prices, with zero or
 * null when the modifiable has no configuration.
 */
package com.talrerel.osmose.core.model.objects.runtime.configuration;

import com.talrerel.osmose.core.model.enums.assembly.LocationOrientation;
import com.talrerel.osmose.core.model.enums.prices.PriceDisplayMode;
import com.talrerel.osmose.core.model.enums.prices.PromoPriceEnabling;
import com.talrerel.osmose.core.model.enums.prices.TaxMode;
import com.talrerel.osmose.core.model.enums.prices.UserPriceChoice;
import com.talrerel.osmose.core.model.interfaces.Modifiable;
import com.talrerel.osmose.core.model.interfaces.Optionable;
import com.talrerel.osmose.core.model.interfaces.Priceable;
import com.talrerel.osmose.core.model.interfaces.Weightable;
import com.talrerel.osmose.core.model.objects.runtime.Configuration;
import com.talrerel.osmose.core.model.objects.runtime.options.OptionManager;
import com.talrerel.osmose.core.model.objects.runtime.price.ConfigurationPrices;
import com.talrerel.osmose.core.model.objects.server.Accessory;
import com.talrerel.osmose.core.model.objects.server.AssemblyLocation;
import com.talrerel.osmose.core.model.objects.server.BaseTarget;
import com.talrerel.osmose.core.model.objects.server.Catalog;
import com.talrerel.osmose.core.model.objects.server.Shade;
import com.talrerel.osmose.core.model.utils.WeightUtils;

import app.catalog2.PriceSelector;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import app.util.CategoryQuery;

import functions.PriceComputation;

/** Groups the {@link Accessory} and {@link Shade} of a module and computes the prices and weight of that module. */
public class ModuleManager implements Priceable, Weightable {
    /**
     * Serves two purposes: it is the module index returned for the structure's module, and it is
     * the idAsParent value that marks a module root as the structure, which makes the module lists
     * also hold the furniture or the structure.
     */
    private static final int STRUCTURE_INDEX = -1;
    /**
     * Filled lazily by the Internal methods, which the public methods call on the root's manager.
     */
    private final List<Accessory> accessoriesOfModule = new ArrayList<>();
    private final List<Shade> shadesOfModule = new ArrayList<>();
    private int moduleIndexFromLeft;
    /**
     * All three flags start true so the first read computes the value; invalidateModule sets all
     * three, invalidateModuleShades only the shade flag.
     */
    private boolean areModuleAccessoriesDirty = true;
    private boolean isModuleIndexDirty = true;
    private boolean areModuleShadesDirty = true;
    private final Modifiable modifiable;

    public ModuleManager(Modifiable modifiable) {
        this.modifiable = modifiable;
    }

    /** @return true if this module contains the structure. */
    public final boolean isStructureModule() {
        // Reads this manager's own cached index, not the root's, so it is true when
        // computeModuleIndexFromLeft returned STRUCTURE_INDEX, for example with no configuration
        // or when the module root is not an Accessory.
        return moduleIndexFromLeft() == STRUCTURE_INDEX;
    }

    /**
     * Returns the {@link Accessory} of this module, plus the furniture when the module root is the structure.
     */
    public List<Optionable> accessoriesAndFurnitureOfModule() {
        // Works from the root manager so every member of the module gets the same contents; the
        // result is a fresh copy, so adding the furniture leaves the cache unchanged.
        final ModuleManager moduleManager = findModuleRoot();
        final List<Optionable> accessoriesAndFurnitureOfModule = new ArrayList<>(moduleManager.accessoriesOfModuleInternal());
        // The furniture is appended only when the root's idAsParent equals STRUCTURE_INDEX and a
        // configuration exists, so it always comes after the accessories.
        if (moduleManager.modifiable.idAsParent() == STRUCTURE_INDEX) {
            final Configuration configuration = moduleManager.configuration();
            if (configuration != null) {
                final Optionable furniture = configuration.furniture();
                accessoriesAndFurnitureOfModule.add(furniture);
            }
        }
        return accessoriesAndFurnitureOfModule;
    }

    /** Cached list of the accessories of this module, recomputed when the module has been invalidated. */
    private List<Accessory> accessoriesOfModuleInternal() {
        // In a modular configuration it gathers from this manager's modifiable, and leaves the
        // list empty when that modifiable is not modular.
        if (areModuleAccessoriesDirty) {
            accessoriesOfModule.clear();
            final Configuration configuration = configuration();
            if (configuration != null) {
                if (configuration.isModular()) {
                    if (modifiable.isModular()) {
                        findAccessoriesFromModuleRoot(accessoriesOfModule, configuration, modifiable);
                    }
                } else
                //Get all accessories from the configuration
                {
                    // In a non-modular configuration findModuleRoot gives the structure's manager
                    // to every modifiable, so all accessories of the configuration form one
                    // module.
                    accessoriesOfModule.addAll(configuration.accessories().values());
                }
            }
            // The flag is cleared even when there is no configuration, so an empty list stays
            // cached until the next invalidateModule.
            areModuleAccessoriesDirty = false;
        }

        return accessoriesOfModule;
    }

    /**
     * Derives the 1-based position of this module from the left, reading neighbouring modules'
     * cached indexes, which may compute them in turn. It returns STRUCTURE_INDEX when there is no
     * configuration or the root is not an Accessory, and 0 when the root accessory lacks a parent
     * location or a parent.
     */
    private int computeModuleIndexFromLeft() {
        final Configuration configuration = configuration();
        if (configuration == null) {
            return STRUCTURE_INDEX;
        }

        // Uses the root's accessories, so every member of the module searches the same list.
        final List<Accessory> accessories = accessoriesOfModule();
        AssemblyLocation currentLeftTarget = null;
        Accessory accessory = null;
        // Only the first accessory with a modular LEFT location is kept; later ones are ignored
        // even when nothing is attached at that first location.
        for (Accessory testedAccessory : accessories) {
            currentLeftTarget = locationOf(configuration, testedAccessory, LocationOrientation.LEFT);
            if (currentLeftTarget != null) {
                accessory = testedAccessory;
                break;
            }
        }
        if (accessory != null) {
            final Accessory accessoryOnLeft =
                    configuration.accessoryOnParentAndLocation(accessory.idAsParent(), currentLeftTarget.id());
            if (accessoryOnLeft != null) {
                // A neighbour inside this same module counts as index 1, so this gives 2; a
                // neighbour in another module at index 3 gives 4.
                return indexFromAccessoryOnTheLeft(accessories, accessoryOnLeft) + 1;
            }
        }

        // no accessory is attached on the left of this module: place it relative to the parent of the module root
        final Modifiable rootModifiable = findModuleRoot().modifiable;
        if (!(rootModifiable instanceof Accessory)) {
            // the module root is not an accessory
            return STRUCTURE_INDEX;
        }
        final Accessory rootAccessory = (Accessory) rootModifiable;

        final AssemblyLocation leftLocation = rootAccessory.parentLocation();
        final Modifiable rootParent = rootAccessory.parentModifiable();
        if (leftLocation == null || rootParent == null) {
            // With no attachment point or no parent, the module gets index 0, one more than
            // STRUCTURE_INDEX.
            return STRUCTURE_INDEX + 1;
        }

        // A parent at level 0 or below is handled as the base the modules hang on; a higher level
        // means the parent is cast to an Accessory below.
        if (rootParent.level() <= 0) {
            // The location is held as a BaseTarget; only its id is used afterwards.
            final BaseTarget parentLeftTarget = locationOf(configuration, rootParent, LocationOrientation.LEFT);
            if (parentLeftTarget == null) {
                // if the parent has no left target then we are the most left
                return 1;
            }

            // Ids are compared as primitives: when the root hangs on the very location found as
            // the parent's left target, the module is the leftmost.
            if (leftLocation.id() == parentLeftTarget.id()) {
                // hang on our parent's left
                return 1;
            }

            final Accessory parentLeftAccessory =
                    configuration.accessoryOnParentAndLocation(rootParent.idAsParent(), parentLeftTarget.id());
            if (parentLeftAccessory == null) {
                // no accessory on the parent's left target
                return 1;
            }

            // Otherwise the module sits right of whatever occupies the parent's left target, so an
            // index of 2 there gives 3 here.
            return indexFromAccessoryOnTheLeft(accessories, parentLeftAccessory) + 1;
        } else {
            final Accessory parentAccessory = (Accessory) rootParent;
            // The orientation of the location the root is attached by decides the index relative
            // to the parent accessory's module.
            switch (leftLocation.orientation()) {
                case LEFT:
                    // we are left of our parent => we are the leftmost
                    return 1;
                case RIGHT:
                    // we are on the right of our parent => go next to it
                    return indexFromAccessoryOnTheLeft(accessories, parentAccessory) + 1;
                default:
                    // other orientations take the index of the parent
                    return indexFromAccessoryOnTheLeft(accessories, parentAccessory);
            }
        }
    }

    /**
     * The price helpers from here on are called on the root manager and pass it to the
     * configuration's module prices; without a configuration they return zero, or null for the
     * string forms.
     */
    private BigDecimal costPriceInternal() {
        final Configuration configuration = configuration();
        if (configuration == null) {
            return BigDecimal.ZERO;
        }

        return configuration.prices().modules().costPrice(this);
    }

    private String ecomobilierCodeInternal() {
        // A root Accessory reports its own code; otherwise, as for the structure, the
        // configuration's code is used.
        if (modifiable instanceof Accessory) {
            return ((Accessory) modifiable).ecomobilierCode();
        }

        final Configuration configuration = configuration();
        if (configuration == null) {
            return null;
        }

        return configuration.ecomobilierCode();
    }

    private BigDecimal ecomobilierInternal() {
        final Configuration configuration = configuration();
        if (configuration == null) {
            return BigDecimal.ZERO;
        }

        return configuration.prices().modules().ecomobilier(this);
    }

    private String ecotaxAsStringInternal() {
        final Configuration configuration = configuration();
        if (configuration == null) {
            return null;
        }

        return configuration.prices().modules().ecotaxAsString(this);
    }

    private BigDecimal ecotaxInternal() {
        final Configuration configuration = configuration();
        if (configuration == null) {
            return BigDecimal.ZERO;
        }

        return configuration.prices().modules().ecotax(this);
    }

    /**
     * Recursively collect the {@link Accessory} of a module. May start from any level of accessory, and will collect the
     * accessories that are constrained to it, without entering child modules.
     *
     * @param accessoriesOfModule receives the accessories found in the module.
     * @param modifiable Any modifiable that holds the module. Most of the time an {@link Accessory} instance that is {@link Accessory#isModular()}.
     */
    private static void findAccessoriesFromModuleRoot(
            List<Accessory> accessoriesOfModule, Configuration configuration, Modifiable modifiable) {

        // A starting point that is not an Accessory, such as the structure, is not added; only the
        // accessories constrained to it are.
        if (modifiable instanceof Accessory) {
            final Accessory accessory = (Accessory) modifiable;
            accessoriesOfModule.add(accessory);
        }

        // Walks children depth first, so the list is in pre-order: a root A with children B and C,
        // where B holds D and C is modular, yields A, B, D and leaves out C and everything under
        // it.
        for (Accessory accessory :
                configuration.accessoriesOnParent(modifiable.idAsParent())) // we need all constrained accessories
        {
            if (!accessory.isModular()) // don't process the child module (else it would be added to the current module)
            {
                findAccessoriesFromModuleRoot(accessoriesOfModule, configuration, accessory);
            }
        }
    }

    private ModuleManager findModuleRoot() {
        final Configuration configuration = configuration();
        // A missing configuration is handled like a modular one, walking parents instead of asking
        // for the structure.
        if (configuration == null || configuration.isModular()) {
            Modifiable walkingModifiable = this.modifiable;
            while (!walkingModifiable.isModular()) // it is possible for an unconstrained modifiable to have no parent
            {
                final Modifiable parent = walkingModifiable.parentModifiable();
                if (parent == null) {
                    // no parent left: stop on the topmost modifiable
                    break;
                }

                walkingModifiable = parent;
            }

            // Returns the manager of the first modular modifiable found, or of the topmost one
            // when the chain ends first; a modifiable that is itself modular is its own root.
            return walkingModifiable.moduleManager();
        } else {
            // In a non-modular configuration every modifiable shares the structure's manager as
            // root.
            return configuration.structure().moduleManager();
        }
    }

    private boolean hasCrossedOutPriceInternal() {
        // Stops at the first member that reports a crossed-out price; a module with no members
        // gives false.
        for (Priceable priceable : priceablesablesOfModule()) {
            if (priceable.hasCrossedOutPrice()) {
                return true;
            }
        }
        return false;
    }

    private boolean hasPromoPriceInternal() {
        // Same scan as for crossed-out prices: the first member with a promo price decides, and an
        // empty module gives false.
        for (Priceable priceable : priceablesablesOfModule()) {
            if (priceable.hasPromoPrice()) {
                return true;
            }
        }
        return false;
    }

    /**
     * @param accessoriesOfModule the accessories of the current module
     * @param parentAccessory accessory on the left of the current module
     * @return 1 if the accessory belongs to the current module, else the {@link #moduleIndexFromLeft()} of its module
     */
    private static int indexFromAccessoryOnTheLeft(List<Accessory> accessoriesOfModule, Accessory parentAccessory) {
        // Membership uses List.contains, so Accessory's equals decides whether the neighbour is in
        // this module.
        if (accessoriesOfModule.contains(parentAccessory)) {
            return 1;
        }
        // Reads the other module's cached index, computing it first when dirty, which may move
        // further left module by module.
        return parentAccessory.moduleManager().moduleIndexFromLeft();
    }

    /**
     * @return the first accessory target of the modifiable with the given orientation that is a modular location, or null.
     */
    private static AssemblyLocation locationOf(
            Configuration configuration, Modifiable modifiable, LocationOrientation orientation) {
        // Checks each accessory target in order and passes whatever accessory sits there, possibly
        // null, to isModularLocation.
        for (AssemblyLocation location : modifiable.<AssemblyLocation>allTargets(Modifiable.ModifiableType.ACCESSORIES)) {
            if (location.orientation() == orientation
                    && location.isModularLocation(
                            configuration.accessoryOnParentAndLocation(modifiable.idAsParent(), location.id()))) {
                return location;
            }
        }
        return null;
    }

    private String priceAsStringInternal() {
        final Configuration configuration = configuration();
        if (configuration == null) {
            return null;
        }

        return configuration.prices().modules().priceAsString(this);
    }

    private BigDecimal priceInternal() {
        final Configuration configuration = configuration();
        if (configuration == null) {
            return BigDecimal.ZERO;
        }
        return configuration.prices().modules().price(this);
    }

    private List<Shade> shadesOfModuleInternal() {
        if (areModuleShadesDirty) {
            // Reads the root's accessories before clearing, so on any manager the shades of the
            // whole module are collected into this manager's own cache.
            final List<Accessory> accessoriesOfModule = accessoriesOfModule();
            shadesOfModule.clear();
            final Configuration configuration = configuration();
            if (configuration != null) {
                for (Accessory accessory : accessoriesOfModule) {
                    shadesOfModule.addAll(configuration.shadesOnParent(accessory.idAsParent()));
                }
            }
            // invalidateModuleShades resets only this cache and keeps the accessory list;
            // invalidateModule resets both.
            areModuleShadesDirty = false;
        }

        return shadesOfModule;
    }

    private BigDecimal startingEcomobilierInternal() {
        final Configuration configuration = configuration();
        if (configuration == null) {
            return BigDecimal.ZERO;
        }

        return configuration.prices().modules().startingEcomobilier(this);
    }

    private BigDecimal startingEcotaxInternal() {
        final Configuration configuration = configuration();
        if (configuration == null) {
            return BigDecimal.ZERO;
        }

        return configuration.prices().modules().startingEcotax(this);
    }

    private BigDecimal startingPriceInternal() {
        final Configuration configuration = configuration();
        if (configuration == null) {
            return BigDecimal.ZERO;
        }

        return configuration.prices().modules().startingPrice(this);
    }

    private BigDecimal startingPromoPriceInternal() {
        final Configuration configuration = configuration();
        if (configuration == null) {
            return BigDecimal.ZERO;
        }

        return configuration.prices().modules().startingPromoPrice(this);
    }

    private <RETURN> RETURN withPriceDisplayModeInternal(
            TaxMode taxMode,
            PriceDisplayMode priceDisplayMode,
            PriceDisplayMode promoVisibilityMode,
            UserPriceChoice userPriceChoice,
            PromoPriceEnabling promoPriceEnabling,
            PriceComputation<RETURN> computation) {
        final Configuration configuration = configuration();
        if (configuration != null) {
            return configuration
                    .prices()
                    .withPriceDisplayMode(
                            taxMode,
                            priceDisplayMode,
                            promoVisibilityMode,
                            userPriceChoice,
                            promoPriceEnabling,
                            this,
                            computation);
        } else {
            // Without a configuration the computation runs directly on this manager with no
            // display modes applied.
            return computation.call(this);
        }
    }

    /**
     * Resets only this manager's caches; accessory and shade lists are read from the root's
     * manager while the index is read from each manager, so every affected manager needs this
     * call.
     */
    public void invalidateModule() {
        areModuleAccessoriesDirty = true;
        isModuleIndexDirty = true;
        // Clearing also empties any list previously handed out by accessoriesOfModule, since that
        // method returns the cache itself.
        accessoriesOfModule.clear();

        invalidateModuleShades();
    }

    public void invalidateModuleShades() {
        areModuleShadesDirty = true;
        shadesOfModule.clear();
    }

    /**
     * Same shape as accessoriesAndFurnitureOfModule, but it appends the structure instead of the
     * furniture.
     */
    public List<Modifiable> modifiablesOfModule() {
        final ModuleManager moduleManager = findModuleRoot();
        final List<Modifiable> modifiablesOfModule = new ArrayList<>(moduleManager.accessoriesOfModuleInternal());
        if (moduleManager.modifiable.idAsParent() == STRUCTURE_INDEX) {
            final Configuration configuration = moduleManager.configuration();
            if (configuration != null) {
                final Modifiable structure = configuration.structure();
                modifiablesOfModule.add(structure);
            }
        }
        return modifiablesOfModule;
    }

    /** @return The first {@link Modifiable} of the module that has a modular location of the given orientation, with that location. */
    public final CategoryQuery modularLocationForOrientation(LocationOrientation orientation) {
        final Configuration configuration = configuration();
        if (configuration == null) {
            return null;
        }

        // Members are tried in list order, so the root accessories are checked before the
        // structure, which comes last.
        for (Modifiable modifiableOfModule : modifiablesOfModule()) {
            final AssemblyLocation location = locationOf(configuration, modifiableOfModule, orientation);
            if (location != null) {
                return new CategoryQuery(modifiableOfModule, location);
            }
        }

        return null;
    }

    /**
     * Cached per manager rather than per root, so each member's manager computes and keeps its own
     * copy.
     */
    public int moduleIndexFromLeft() {
        if (isModuleIndexDirty) {
            moduleIndexFromLeft = computeModuleIndexFromLeft();
            isModuleIndexDirty = false;
        }

        return moduleIndexFromLeft;
    }

    public String moduleName() {
        final Modifiable rootModifiable = moduleRootModifiable();
        if (rootModifiable instanceof Accessory) {
            final Accessory modularAccessory = (Accessory) rootModifiable;
            return modularAccessory.name();
        }

        // Reached when the root is not an Accessory, such as the structure.
        return configuration().name();
    }

    public String moduleReference() {
        final Modifiable rootModifiable = moduleRootModifiable();
        if (rootModifiable instanceof Accessory) {
            final Accessory modularAccessory = (Accessory) rootModifiable;
            return modularAccessory.reference();
        }

        return configuration().reference();
    }

    /** @return the {@link Accessory} and {@link Shade} of this module, and the furniture when the module root is the structure. */
    public List<Optionable> optionablesablesOfModule() {
        final ModuleManager moduleManager = findModuleRoot();
        final List<Optionable> optionablesOfModule = new ArrayList<>(moduleManager.accessoriesOfModuleInternal());
        optionablesOfModule.addAll(moduleManager.shadesOfModuleInternal());
        if (moduleManager.modifiable.idAsParent() == STRUCTURE_INDEX) {
            final Configuration configuration = moduleManager.configuration();
            if (configuration != null) {
                final Optionable furniture = configuration.furniture();
                optionablesOfModule.add(furniture);
            }
        }
        return optionablesOfModule;
    }

    /**
     * Delegates with this manager as given; priceablesForComputations calls it on the root.
     */
    public List<Priceable> priceablesForComputationsInternal() {
        final Configuration configuration = configuration();
        if (configuration != null) {
            return configuration.prices().modules().priceablesForComputations(this);
        }
        return new ArrayList<>();
    }

    /** @return the {@link Priceable} of this module, and the furniture when the module root is the structure. */
    public List<Priceable> priceablesablesOfModule() {
        final ModuleManager moduleManager = findModuleRoot();
        final List<Priceable> priceablesOfModule = new ArrayList<>(moduleManager.accessoriesOfModuleInternal());
        priceablesOfModule.addAll(moduleManager.shadesOfModuleInternal());
        if (moduleManager.modifiable.idAsParent() == STRUCTURE_INDEX) {
            final Configuration configuration = moduleManager.configuration();
            if (configuration != null) {
                final Priceable furniture = configuration.furniture();
                priceablesOfModule.add(furniture);
            }
        }
        return priceablesOfModule;
    }

    @Override
    public BigDecimal weight() {
        final ModuleManager moduleManager = findModuleRoot();
        // Sums the root's accessories plus the furniture for the structure module; shades are not
        // part of the weight.
        final List<Weightable> weightablesOfModule = new ArrayList<>(moduleManager.accessoriesOfModuleInternal());
        if (moduleManager.modifiable.idAsParent() == STRUCTURE_INDEX) {
            final Configuration configuration = moduleManager.configuration();
            if (configuration != null) {
                final Weightable furniture = configuration.furniture();
                weightablesOfModule.add(furniture);
            }
        }
        return WeightUtils.weightSum(weightablesOfModule);
    }

    private Configuration configuration() {
        return modifiable.configuration();
    }

    private CategoryQuery<String, String> promoValidityDatesInternal() {
        // Delegates to a static helper of ConfigurationPrices, with the root manager as argument
        // when reached through promoValidityDates.
        return ConfigurationPrices.promoValidityDates(this);
    }

    public List<Accessory> accessoriesOfModule() {
        // Returns the root's cache itself rather than a copy.
        return findModuleRoot().accessoriesOfModuleInternal();
    }

    @Override
    public Catalog catalog() {
        return modifiable.catalog();
    }

    @Override
    public BigDecimal costPrice() {
        return findModuleRoot().costPriceInternal();
    }

    @Override
    public BigDecimal crossedOutPrice() {
        // Requests the price with promo pricing disabled and every mode left null, using a
        // PriceSelector as the computation.
        return withPriceDisplayMode(
                null,
                null,
                null,
                null,
                PromoPriceEnabling.DISABLED,
                new PriceSelector(13));
    }

    @Override
    public BigDecimal ecomobilier() {
        return findModuleRoot().ecomobilierInternal();
    }

    @Override
    public String ecomobilierCode() {
        return findModuleRoot().ecomobilierCodeInternal();
    }

    @Override
    public BigDecimal ecotax() {
        return findModuleRoot().ecotaxInternal();
    }

    @Override
    public String ecotaxAsString() {
        return findModuleRoot().ecotaxAsStringInternal();
    }

    @Override
    public boolean hasCrossedOutPrice() {
        return findModuleRoot().hasCrossedOutPriceInternal();
    }

    @Override
    public boolean hasPromoPrice() {
        return findModuleRoot().hasPromoPriceInternal();
    }

    public long moduleInstanceId() {
        // The root's idAsParent identifies the module, so a value equal to STRUCTURE_INDEX marks
        // the structure module.
        return findModuleRoot().modifiable.idAsParent();
    }

    /** @return The {@link Modifiable} that is the root of this module. */
    public Modifiable moduleRootModifiable() {
        return findModuleRoot().modifiable;
    }

    @Override
    public OptionManager optionManager() {
        return null;
    }

    @Override
    public BigDecimal price() {
        return findModuleRoot().priceInternal();
    }

    @Override
    public String priceAsString() {
        return findModuleRoot().priceAsStringInternal();
    }

    @Override
    public List<Priceable> priceablesForComputations() {
        return findModuleRoot().priceablesForComputationsInternal();
    }

    @Override
    public CategoryQuery<String, String> promoValidityDates() {
        return findModuleRoot().promoValidityDatesInternal();
    }

    @Override
    public BigDecimal rawPrice(boolean usePromoPrice) {
        return null;
    }

    /** @return the {@link Shade} of this module. */
    public List<Shade> shadesOfModule() {
        return findModuleRoot().shadesOfModuleInternal();
    }

    @Override
    public BigDecimal startingEcomobilier() {
        return findModuleRoot().startingEcomobilierInternal();
    }

    @Override
    public BigDecimal startingEcotax() {
        return findModuleRoot().startingEcotaxInternal();
    }

    @Override
    public BigDecimal startingPrice() {
        return findModuleRoot().startingPriceInternal();
    }

    @Override
    public BigDecimal startingPromoPrice() {
        return findModuleRoot().startingPromoPriceInternal();
    }

    @Override
    public BigDecimal vatIfConsistent() {
        return findModuleRoot().vatIfConsistentInternal();
    }

    public BigDecimal vatIfConsistentInternal() {
        // Delegates to ConfigurationPrices with this manager; vatIfConsistent calls it on the
        // root.
        return ConfigurationPrices.vatIfConsistent(this);
    }

    @Override
    public <RETURN> RETURN withPriceDisplayMode(
            TaxMode taxMode,
            PriceDisplayMode priceDisplayMode,
            PriceDisplayMode promoVisibilityMode,
            UserPriceChoice userPriceChoice,
            PromoPriceEnabling promoPriceEnabling,
            PriceComputation<RETURN> computation) {
        // Resolves the root first so the configuration receives the root manager as the priceable.
        return findModuleRoot()
                .withPriceDisplayModeInternal(
                        taxMode,
                        priceDisplayMode,
                        promoVisibilityMode,
                        userPriceChoice,
                        promoPriceEnabling,
                        computation);
    }
}
