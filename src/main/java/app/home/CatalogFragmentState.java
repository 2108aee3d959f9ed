package app.home;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.LinkedHashSet;

import app.cache.CachedSession;
import app.catalog.CatalogDisplayMode;
import app.catalog.CatalogNavAction;
import app.catalog.CatalogNavigationHierarchy;
import app.catalog.CatalogScreen;
import app.catalog.CatalogStateListener;
import app.catalog.Dimension2;
import app.catalog.FurnitureSearchScreen;
import app.catalog.ParametricValues;
import app.catalog.Startable;
import app.configsync.ConfiguratorLoader;
import app.configuration.selection.LoadMode;
import app.core.CoreUtils;
import app.model.listing.ContentKind;
import app.model.listing.ContentType;
import app.model.listing.ParametricEndAction;
import app.navigation2.HierarchyItem;
import app.navigation2.NavigationHierarchy;
import app.search.Screen;
import app.search.SearchState;
import com.talrerel.osmose.android.activities.BaseActivity;
import com.talrerel.osmose.android.runtimeObjects.navigation.catalog.CatalogItem;
import com.talrerel.osmose.android.runtimeObjects.navigation.catalog.CatalogItemFactory;
import com.talrerel.osmose.android.seguin.R;
import com.talrerel.osmose.core.model.objects.runtime.Configuration;
import com.talrerel.osmose.core.model.objects.runtime.ParametricInformation;
import com.talrerel.osmose.core.model.objects.server.Catalog;
import com.talrerel.osmose.core.model.objects.server.Furniture;
import io.reactivex.rxjava3.functions.Consumer;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import storage.StorageAccessors;

/**
 * Controller of a catalog screen (in its activity, the drawer, the home page or the configurator):
 * it owns the catalog navigation (one fragment for each catalog item), the furniture search, the
 * parametric values being chosen, and the actions on a furniture (datasheet, visualize, add to
 * cart, request information).
 */
public class CatalogFragmentState extends NavigationFragment implements Startable, CatalogScreen, app.catalog.CatalogView {
    /**
     * Request code of a server capture opened from the catalog.
     */
    public static final int CAPTURE_REQUEST = 1;

    /**
     * The screen this controller runs on.
     */
    public final Screen screen;

    /**
     * The parametric values chosen in the parametric steps, for this controller.
     */
    public final ControllerState parametricState = new ControllerState();

    /**
     * The catalog fragments following this controller's items.
     */
    public final LinkedHashSet<Object> catalogListeners = new LinkedHashSet<>();

    /**
     * When true the catalog lays out as in fullscreen whatever its display mode.
     */
    public boolean forceFullscreen;

    public CatalogFragmentState(Screen screen) {
        super(screen);
        this.screen = screen;
        this.parametricState.currentItem = this;
    }

    /* ------------------- */
    /* --> Display <-- */
    /* ------------------- */

    /**
     * How the catalog is shown, from the screen it runs on.
     */
    public final CatalogDisplayMode getDisplayMode() {
        switch (screen) {
            case CATALOG_IN_ACTIVITY:
                return CatalogDisplayMode.FULLSCREEN;
            case CATALOG_IN_DRAWER:
            case CATALOG_SEARCH_IN_DRAWER:
                return CatalogDisplayMode.DRAWER;
            case CATALOG_IN_HOME_PRIMARY:
            case CATALOG_IN_HOME_SECONDARY:
                return CatalogDisplayMode.HOME;
            default:
                return CatalogDisplayMode.VISUALIZATION;
        }
    }

    /**
     * The screen's toolbar shows a navigation icon (drawer or back) only in the catalog activity
     * and in the drawer.
     */
    public final boolean showsNavigationIcon() {
        CatalogDisplayMode displayMode = getDisplayMode();
        return displayMode == CatalogDisplayMode.FULLSCREEN || displayMode == CatalogDisplayMode.DRAWER;
    }

    /**
     * The multi-catalog controller hosting this catalog in the configurator, or null elsewhere.
     */
    public final CatalogScreen catalogScreen() {
        Screen host;
        switch (screen) {
            case CATALOG_IN_VISUALIZATION:
            case BOOKMARKS_IN_VISUALIZATION:
                host = Screen.MULTI_CATALOG_IN_VISUALIZATION;
                break;
            case CATALOG_DATASHEET_IN_VISUALIZATION:
                host = Screen.MULTI_CATALOG_DATASHEET_IN_VISUALIZATION;
                break;
            case CATALOG_REPLACEMENT_IN_VISUALIZATION:
            case COLLECTION_IN_VISUALIZATION:
                host = Screen.MULTI_CATALOG_REPLACEMENT_IN_VISUALIZATION;
                break;
            default:
                return null;
        }
        BaseActivity activity = this.activity;
        return activity == null ? null : (CatalogScreen) activity.getController(host);
    }

    /**
     * The datasheet controller paired with this catalog's screen.
     */
    public final DatasheetPresenter getPresenter() {
        Screen datasheet;
        switch (screen) {
            case CATALOG_IN_ACTIVITY:
                datasheet = Screen.DATASHEET_IN_ACTIVITY;
                break;
            case CATALOG_IN_DRAWER:
                datasheet = Screen.DATASHEET_IN_DRAWER;
                break;
            case CATALOG_SEARCH_IN_DRAWER:
                datasheet = Screen.DATASHEET_SEARCH_IN_DRAWER;
                break;
            case CATALOG_REPLACEMENT_IN_VISUALIZATION:
            case COLLECTION_IN_VISUALIZATION:
                datasheet = Screen.DATASHEET_REPLACEMENT_IN_VISUALIZATION;
                break;
            default:
                datasheet = Screen.DATASHEET_IN_VISUALIZATION;
                break;
        }
        return (DatasheetPresenter) this.activity.getController(datasheet);
    }

    /* ------------------- */
    /* --> Navigation <-- */
    /* ------------------- */

    /**
     * The catalog navigation, or null before the first level is opened.
     */
    public final NavigationHierarchy getHierarchy() {
        return navigationState().stateHolder;
    }

    /**
     * The catalog item shown, or null when nothing is shown yet.
     */
    public final CatalogItem currentItem() {
        NavigationHierarchy hierarchy = getHierarchy();
        return hierarchy == null ? null : (CatalogItem) hierarchy.getCurrentItem();
    }

    /**
     * The catalogue of the item shown.
     */
    public final Catalog getCatalog() {
        CatalogItem item = currentItem();
        return item == null ? null : item.getCatalog();
    }

    /**
     * The configuration the item shown is about (datasheet, parametric steps, replacement), or
     * null.
     */
    public final Configuration getConfiguration() {
        CatalogItem item = currentItem();
        return item == null ? null : item.getConfiguration();
    }

    /**
     * The configuration the listed furnitures are chosen for (a replacement in the configurator),
     * or null when they are listed for themselves.
     */
    public final Configuration getFurnitureContext() {
        return getConfiguration();
    }

    /**
     * The furniture search of this catalog.
     */
    public final FurnitureSearchScreen getSearchState() {
        return (FurnitureSearchScreen) navigationState();
    }

    @Override
    public SearchState createNavigationState() {
        return new FurnitureSearchScreen();
    }

    @Override
    public void openFirstLevel() {
        SearchState state = navigationState();
        if (state.stateHolder == null) {
            // The position given to openAt is the container of the catalog's fragments.
            state.stateHolder = new CatalogNavigationHierarchy(state.scrollPosition, this, this, screen);
        }
    }

    /**
     * Sets the buttons for the item shown (back when there is something to go back to, search and
     * see all as the display mode allows them, search selected on search results).
     */
    @Override
    public void applyItem(HierarchyItem hierarchyItem) {
        CatalogItem item = (CatalogItem) hierarchyItem;
        CachedSession actions = navigationState().pool;
        CatalogDisplayMode displayMode = getDisplayMode();
        NavigationHierarchy hierarchy = getHierarchy();
        boolean atRoot = hierarchy == null || hierarchy.isAtRoot();
        actions.setEnabled(CatalogNavAction.BACK, displayMode.getDisplayBackButton() || !atRoot);
        BaseActivity activity = this.activity;
        if (activity != null) {
            actions.setEnabled(CatalogNavAction.SEARCH, displayMode.displaySearchButton(activity, item));
            // Where a list of products can follow: on the screen of a category that holds
            // furnitures (a form's category holds none), of a category's sub-categories, or on the
            // catalogue's top one, whose all-products list (the root item's) gathers its
            // collections' furnitures.
            actions.setEnabled(CatalogNavAction.SEE_ALL,
                displayMode.displaySeeAllButton(activity)
                    && (item.getCategory() != null && item.getCategory().hasFurnitures()
                        || item.getContentType() == ContentType.MAIN_CATEGORIES
                        || item.getContentType() == ContentType.CATEGORIES)
                    && item.getContentType() != ContentType.FURNITURES);
        }
        actions.setSelected(CatalogNavAction.SEARCH, item.getDisplayMode() == ContentKind.SEARCH_RESULTS);
    }

    @Override
    public void addListener(Object listener) {
        if (listener instanceof CatalogStateListener) {
            catalogListeners.add(listener);
        }
        super.addListener(listener);
    }

    @Override
    public void removeListener(Object listener) {
        catalogListeners.remove(listener);
        super.removeListener(listener);
    }

    /**
     * Keeps the parametric values chosen so far.
     */
    @Override
    public void saveExtraState(Bundle outState) {
        outState.putSerializable(key("CatalogController_PARAMETRIC_VALUES"), parametricState.cache);
        outState.putBoolean(key("CatalogController_FORCE_FULLSCREEN"), forceFullscreen);
    }

    @Override
    public void restoreExtraState(Bundle bundle) {
        Serializable saved = bundle.getSerializable(key("CatalogController_PARAMETRIC_VALUES"));
        if (saved instanceof ParametricValues) {
            ParametricValues values = (ParametricValues) saved;
            ParametricValues cache = parametricState.cache;
            cache.dimensions.clear();
            cache.dimensions.putAll(values.dimensions);
            cache.itemValues.clear();
            cache.itemValues.putAll(values.itemValues);
            cache.parametricType = values.parametricType;
            cache.complete = values.complete;
        }
        forceFullscreen = bundle.getBoolean(key("CatalogController_FORCE_FULLSCREEN"), false);
    }

    /* ------------------- */
    /* --> Furnitures <-- */
    /* ------------------- */

    /**
     * The dimensions chosen in the parametric steps, or null when none was chosen.
     */
    public final ParametricInformation parametricInformation() {
        ParametricValues values = parametricState.cache;
        if (values.dimensions.isEmpty()) {
            return null;
        }
        BigDecimal width = values.getDimension(Dimension2.WIDTH);
        BigDecimal height = values.getDimension(Dimension2.HEIGHT);
        BigDecimal depth = values.getDimension(Dimension2.DEPTH);
        return new ParametricInformation(width, height, depth);
    }

    /**
     * A tap on a furniture cell: in the configurator the furniture is loaded into it; elsewhere its
     * datasheet opens when it has one, or it is visualized.
     */
    public final void selectFurniture(Furniture furniture, boolean fromSearch) {
        if (getDisplayMode() != CatalogDisplayMode.VISUALIZATION && furniture.hasDatasheet()) {
            showDatasheet(furniture);
        } else {
            showFurniture(furniture, fromSearch);
        }
    }

    /**
     * Opens the furniture's datasheet in the catalog navigation; home's panels hold no datasheet
     * screen, so from them it opens in the catalogue screen, as home's trend points do.
     */
    public final void showDatasheet(Furniture furniture) {
        if (screen == Screen.CATALOG_IN_HOME_PRIMARY || screen == Screen.CATALOG_IN_HOME_SECONDARY) {
            app.navigation.CatalogNavigator.startCatalog(activity, CatalogItemFactory.INSTANCE.createDatasheet(furniture, null));
            return;
        }
        NavigationHierarchy hierarchy = getHierarchy();
        if (hierarchy != null) {
            NavigationHierarchy.displayItem$default(hierarchy, CatalogItemFactory.INSTANCE.createDatasheet(furniture, null), null, 2, null);
        }
    }

    /**
     * Visualizes the furniture in 3D, after its parametric steps when it needs them.
     */
    public final void showFurniture(Furniture furniture, boolean withParametricValues) {
        loadFurnitureConfig(furniture, withParametricValues ? parametricInformation() : null, ParametricEndAction.VISUALIZE,
            new ApplyConfigurationTask(this));
    }

    public final void loadFurnitureConfig(Furniture furniture, ParametricEndAction endAction) {
        loadFurnitureConfig(furniture, null, endAction, new ApplyConfigurationTask(this));
    }

    /**
     * Reads the furniture's configuration, then applies it for [endAction] (see applyConfiguration).
     */
    private void loadFurnitureConfig(Furniture furniture, ParametricInformation information, ParametricEndAction endAction,
                                     Function1<? super Configuration, Unit> action) {
        CoreUtils.subscribeConfigurationReading(furniture.id(), information, this.subscription,
            new ConfigurationHandler(this, information != null, endAction, action), errorHandler());
    }

    /**
     * Visualizes the furniture with the parametric values chosen (last parametric step).
     */
    public final void visualize(Furniture furniture, boolean withParametricValues) {
        showFurniture(furniture, withParametricValues);
    }

    /**
     * Adds the furniture, with the parametric values chosen, to the cart.
     */
    public final void addToCart(Furniture furniture, boolean withParametricValues) {
        loadFurnitureConfig(furniture, withParametricValues ? parametricInformation() : null, ParametricEndAction.ADD_TO_CART,
            new AddFurnitureToProject(this, furniture, null));
    }

    /**
     * A configuration was read: a parametric furniture without its dimensions goes to its
     * parametric steps first (ending with [endAction]), afresh when [forceRefresh]; any other one
     * goes to [targetedAction].
     */
    public final void applyConfiguration(Configuration configuration, boolean forceRefresh, ParametricEndAction endAction,
                                         Function1 targetedAction) {
        if (configuration.isParametric() && !configuration.hasParametricInformation()) {
            Catalog catalog = configuration.furniture().catalog();
            CatalogItem item = CatalogItemFactory.INSTANCE.createParametric(catalog,
                StorageAccessors.INSTANCE.getCompanyCache().companyFor(catalog), configuration, endAction);
            if (forceRefresh) {
                parametricState.cache.dimensions.clear();
                parametricState.cache.itemValues.clear();
                parametricState.cache.complete = false;
            }
            NavigationHierarchy hierarchy = getHierarchy();
            if (hierarchy != null) {
                hierarchy.displayItem(item, false, false, app.ui.AnimationType.ANIMATE);
            }
        } else {
            targetedAction.invoke(configuration);
        }
    }

    /**
     * Opens the configurator on the configuration; in the configurator's replacement catalog, puts
     * it in place of the configuration being replaced (see ConfiguratorCallback's replace case); in
     * its other catalogs, adds it beside the scene's configurations.
     */
    public final void applyConfiguration(Configuration configuration) {
        Configuration toReplace = getFurnitureContext();
        if (screen == Screen.CATALOG_REPLACEMENT_IN_VISUALIZATION && toReplace != null) {
            CoreUtils.subscribeConfigurationDownload(this.subscription, configuration,
                new app.ui.ConfiguratorCallback(toReplace, configuration, this.subscription, errorHandler(), 3), errorHandler());
            return;
        }
        // The configurator's own catalogue, bookmarks and collection (cases 3, 7, 8) add it to the scene.
        int mode = CatalogModeSwitchMap.$SwitchMap$app$search$Screen[screen.ordinal()];
        ConfiguratorLoader.openConfigurator(mode == 3 || mode == 7 || mode == 8 ? LoadMode.ADD_CONFIGURATIONS : LoadMode.CLEAN_LOAD_CONFIG,
            this.subscription, configuration, errorHandler());
    }

    public static void handleConfiguration(CatalogFragmentState owner, Configuration configuration) {
        owner.applyConfiguration(configuration);
    }

    /**
     * A long tap on a furniture: offers to visualize it or to add it to the favourites.
     */
    public final void openFurnitureMenu(Furniture furniture) {
        BaseActivity activity = this.activity;
        if (activity == null || furniture == null) {
            return;
        }
        CharSequence[] choices = {activity.getString(R.string.display_in_3d), activity.getString(R.string.favorite)};
        new AlertDialog.Builder(activity)
            .setTitle(furniture.name())
            .setItems(choices, (dialog, which) -> {
                if (which == 0) {
                    showFurniture(furniture, false);
                } else {
                    zf.g.Y(furniture, this.subscription, new OpenBookmarksAction(this), new FurnitureErrorHandler(this, furniture));
                }
            })
            .show();
    }

    /**
     * Opens the furniture's request-information page, [title] naming the browser choice.
     */
    public final void requestInfo(Furniture furniture, String url, String title) {
        BaseActivity activity = this.activity;
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        activity.startActivity(Intent.createChooser(intent, title));
    }

    private Consumer errorHandler() {
        return throwable -> {
            BaseActivity activity = this.activity;
            if (activity != null) {
                activity.showMessage(((Throwable) throwable).getMessage());
            }
        };
    }
}
