/*
 * Drives the home screen. loadCatalog configures the primary and secondary button bindings and
 * marks the controller ready; several entry points return early until that has happened.
 * Registered NavigationView and PhotoPointListener views are told about slide and photo point
 * changes. The shared DisposableRegistry runs slide loading, shortcut actions and configuration
 * reads under HomeSection keys. Binding state survives recreation through saveState and
 * restoreState, and shortcuts dispatch by type to the configurator, catalogue actions, a
 * camera-gated barcode launcher or the views' error display.
 */
package app.home;

import android.os.Build;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;

import analytics.AnalyticsTracker;
import app.configsync.ConfiguratorLoader;
import app.configsync.DisposableRegistry;
import app.core.CoreUtils;
import app.model.listing.ParametricEndAction;
import app.navigation.CatalogNavigator;
import app.configuration.selection.LoadMode;
import app.configuration.selection.ConfigurationSelection;
import app.data.DataLayerAccessorsKt;
import app.functions.Callback;
import app.navigation.BarcodeLauncher;
import permissions.PermissionHelper;
import app.search.BindingState;
import app.search.HomeContract;
import app.search.HomeSlideState;
import app.search.NavigationView;
import app.search.Screen;
import app.search.ShopBrand;
import app.settings.ScreenSettings;
import app.home2.FocusMode;
import app.text.TextFormatter;
import app.ui.screens.OpeningMode;
import showcase.PhotoPointListener;
import com.talrerel.osmose.android.activities.BaseActivity;
import com.talrerel.osmose.android.runtimeObjects.navigation.catalog.CatalogItemFactory;
import com.talrerel.osmose.android.seguin.R;
import com.talrerel.osmose.core.model.configuration.ModelConfiguration;
import com.talrerel.osmose.core.model.enums.enums_3d.Mode3d;
import com.talrerel.osmose.core.model.objects.runtime.Configuration;
import com.talrerel.osmose.core.model.objects.server.Catalog;
import com.talrerel.osmose.core.model.objects.server.Furniture;
import com.talrerel.osmose.core.model.objects.server.HomePageShortcut;
import com.talrerel.osmose.core.model.objects.server.HomeSlide;
import com.talrerel.osmose.core.model.objects.server.PhotoPointOfInformation;

import java.io.Serializable;
import java.lang.ref.SoftReference;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

import storage.StorageAccessors;

/**
 * Manages the home page: its slides, its shortcuts and the views
 * observing it.
 */
public final class HomeController extends BaseFragment2 implements HomeContract {
    /**
     * Shared helper that loadCatalog uses to fill both bindings from the catalog.
     */
    public static final HomeButtonsHelper companion = HomeButtonsHelper.INSTANCE;
    /**
     * Runs the home page loading tasks.
     */
    public final DisposableRegistry loader = new DisposableRegistry();
    /**
     * This holds the bindings and slides shown on the home page.
     */
    public final HomeSlideState bindings = new HomeSlideState();
    /**
     * The views which are observing the controller status.
     */
    public final HashSet<NavigationView> listeners = new HashSet<>();
    /**
     * The views which are observing the current Photo Point.
     */
    public final HashSet<PhotoPointListener> photoPointListeners = new HashSet<>();
    /**
     * The homepage style, read once from the resources.
     */
    private ShopBrand homepageStyle;
    /**
     * The last known visible Photo Point.
     */
    public PhotoPointOfInformation photoPoint;

    /**
     * Initializes an instance of this controller.
     *
     * @param extras The screen this controller is built for.
     */
    public HomeController(final Screen extras) {
        super(extras);
    }

    /**
     * Tells the observing views to refresh, once the controller is ready.
     *
     * @param controller The controller whose views are notified.
     */
    public static final void notifyHomeLoaded(final HomeController controller) {
        // Before loadCatalog has run, nothing happens; afterwards every registered view hides its
        // keyboard.
        if (controller.ready) {
            for (final NavigationView view : controller.listeners) {
                view.hideKeyboard();
            }
        }
    }

    @Override
    public void saveState(final Bundle outState) {
        super.saveState(outState);
        // Both bindings are stored under controller-derived keys; restoreState must read them back
        // under the same keys and fails if either is absent.
        outState.putSerializable(this.key("PRIMARY_BINDING_KEY"), this.bindings.primaryBinding);
        outState.putSerializable(this.key("SECONDARY_BINDING_KEY"), this.bindings.secondaryBinding);
    }

    @Override
    public void restoreState(final Bundle bundle) {
        super.restoreState(bundle);
        // A null bundle leaves the current bindings untouched.
        if (bundle != null) {
            final BindingState primary = this.bindings.primaryBinding;
            final String primaryKey = this.key("PRIMARY_BINDING_KEY");
            // The typed getSerializable(key, Class) exists from API 33; older releases use the
            // untyped form with a cast.
            final int sdk = Build.VERSION.SDK_INT;
            final Serializable primaryRestored;
            if (sdk >= 33) {
                primaryRestored = bundle.getSerializable(primaryKey, BindingState.class);
            } else {
                primaryRestored = (BindingState) bundle.getSerializable(primaryKey);
            }
            // A bundle saved without this key throws, for example with the message "Could not
            // retrieve <key> serializable value."
            if (primaryRestored == null) {
                throw new IllegalStateException(TextFormatter.concat("Could not retrieve ",
                    primaryKey, " serializable value."));
            }
            // The binding fields are final, so restored data is copied into the existing objects
            // rather than replacing them.
            primary.copyFrom((BindingState) primaryRestored);
            final String secondaryKey = this.key("SECONDARY_BINDING_KEY");
            final Serializable secondaryRestored;
            if (sdk >= 33) {
                secondaryRestored = bundle.getSerializable(secondaryKey, BindingState.class);
            } else {
                secondaryRestored = (BindingState) bundle.getSerializable(secondaryKey);
            }
            if (secondaryRestored == null) {
                throw new IllegalStateException(TextFormatter.concat("Could not retrieve ",
                    secondaryKey, " serializable value."));
            }
            final BindingState secondary = (BindingState) secondaryRestored;
            this.bindings.secondaryBinding.copyFrom(secondary);
        }
    }

    @Override
    public void onStart() {
        // Slides load only once the controller is ready and only while the slide list is empty, so
        // coming back to a filled screen does not fetch again.
        if (!this.ready) {
            return;
        }
        if (this.bindings.slides.size() <= 0) {
            this.loader.replace(HomeSection.TRENDS, new HomeSlideLoader(this));
        }
    }

    /**
     * Reads the home page style from the resources and caches it.
     *
     * @return The style that applies.
     */
    public ShopBrand getHomepageStyle() {
        // Computed on first use only; later calls return the cached value without reading the
        // activity.
        if (this.homepageStyle == null) {
            final BaseActivity activity = Objects.requireNonNull(this.activity);
            // Each integer resource id is paired with one style. The map, the style resource id
            // and CLASSIC as a fallback are passed together.
            final Map<Integer, ShopBrand> mapping = new LinkedHashMap<>();
            mapping.put(R.integer.homepage_style_classic, ShopBrand.CLASSIC);
            mapping.put(R.integer.homepage_style_bobochic, ShopBrand.BOBOCHIC);
            mapping.put(R.integer.homepage_style_cuircenter, ShopBrand.CUIR_CENTER);
            mapping.put(R.integer.homepage_style_gautier, ShopBrand.GAUTIER);
            mapping.put(R.integer.homepage_style_highpoint, ShopBrand.HIGHPOINT);
            mapping.put(R.integer.homepage_style_lesjardins, ShopBrand.LES_JARDINS);
            mapping.put(R.integer.homepage_style_luissilva, ShopBrand.LUIS_SILVA);
            mapping.put(R.integer.homepage_style_maisonsdumonde, ShopBrand.MAISONS_DU_MONDE);
            mapping.put(R.integer.homepage_style_mecazza, ShopBrand.MECAZZA);
            mapping.put(R.integer.homepage_style_poldemnoeme, ShopBrand.POLDEM_NOEME);
            mapping.put(R.integer.homepage_style_rochebobois, ShopBrand.ROCHE_BOBOIS);
            mapping.put(R.integer.homepage_style_story, ShopBrand.STORY);
            mapping.put(R.integer.homepage_style_stressless, ShopBrand.STRESSLESS);
            this.homepageStyle =
                (ShopBrand) com.bumptech.glide.e.c0(
                    activity,
                    R.integer.homepage_style_value,
                    mapping,
                    ShopBrand.CLASSIC
                );
        }
        Objects.requireNonNull(this.homepageStyle);
        return this.homepageStyle;
    }

    /**
     * On the first call, sets the opening mode to NORMAL and configures both bindings from the
     * catalog obtained with getCatalog(true). Later calls skip that setup and only register the
     * presenter. A null presenter is ignored, and adding the same view twice keeps one entry
     * because listeners is a HashSet.
     */
    public void loadCatalog(final @Nullable NavigationView presenter) {
        if (!this.ready) {
            this.setOpeningMode(OpeningMode.NORMAL);
            final Catalog handle = DataLayerAccessorsKt.getCatalogData().getCatalog(true);
            final BindingState primaryBinding = this.bindings.primaryBinding;
            HomeController.companion.configureHomeButtons(primaryBinding,
                Objects.requireNonNull(this.activity), handle);
            final BindingState secondaryBinding = this.bindings.secondaryBinding;
            HomeController.companion.configureSecondaryButton(secondaryBinding,
                Objects.requireNonNull(this.activity), handle);
            // Set only after both bindings are configured, so an exception there leaves the
            // controller not ready and the next call retries the setup.
            this.ready = true;
        }
        if (presenter != null) {
            this.listeners.add(presenter);
        }
    }

    /**
     * Processes the home screen entries stored in the settings.
     */
    public void clearHomeScreenPrefs() {
        // Once ready, tries the video screen first while it is unseen. If openScreen returns
        // false, the screen is marked seen and the method calls itself, so that the next pass can
        // reach the catalog branch. The catalog screen is opened only when the video screen is not
        // unseen.
        if (!this.ready) {
            return;
        }
        Objects.requireNonNull(this.activity);
        if (ScreenSettings.isScreenUnseen(this.activity, "HOME_SCREEN_VIDEO_ID")) {
            Objects.requireNonNull(this.activity);
            if (!this.activity.openScreen("HOME_SCREEN_VIDEO_ID")) {
                final BaseActivity activity = Objects.requireNonNull(this.activity);
                ScreenSettings.markScreenSeen(activity, "HOME_SCREEN_VIDEO_ID");
                this.clearHomeScreenPrefs();
            }
        } else {
            Objects.requireNonNull(this.activity);
            if (ScreenSettings.isScreenUnseen(this.activity,
                    "HOME_SCREEN_CATALOG_ID")) {
                Objects.requireNonNull(this.activity);
                // The result is ignored here and the catalog screen is not marked seen by this
                // method.
                this.activity.openScreen("HOME_SCREEN_CATALOG_ID");
            }
        }
    }

    @Override
    public void initialize() {
        // Clears every task registered in the loader.
        this.loader.clear();
    }

    /**
     * Notifies views interested in the PhotoPoint of the new
     * photo point visible in the carousel.
     *
     * @param excluded Which Photo Point view should not receive
     *                 the notification.
     * @param point    The new Photo point to apply
     */
    public void notifyPhotoPoint(
        final @Nullable PhotoPointListener excluded,
        final @Nullable PhotoPointOfInformation point
    ) {
        if (!this.ready) {
            return;
        }
        // The point is remembered even when null, which clears the last known point.
        this.photoPoint = point;
        for (final PhotoPointListener listener : this.photoPointListeners) {
            // Compares by identity: only the excluded instance is skipped, and a null excluded
            // notifies every listener.
            if (excluded == null || listener != excluded) {
                listener.showInformation(point);
            }
        }
    }

    /**
     * Registers a view that shows the current Photo Point.
     */
    public void addListener(final PhotoPointListener listener) {
        this.photoPointListeners.add(listener);
    }

    public void removeListener(final PhotoPointListener listener) {
        this.photoPointListeners.remove(listener);
    }

    public void handleShortcut(final HomePageShortcut what) {
        if (!this.ready) {
            return;
        }
        // A null shortcut only clears the photo point shown by the listeners.
        if (what == null) {
            this.notifyPhotoPoint(null, null);
            return;
        }
        final HomePageShortcut.ShortcutType type = what.type();
        // A null type gives -1, which falls to the default branch and throws
        // IllegalArgumentException with "Unsupported shortcut type : null".
        final int index = type == null ? -1
            : HomePageShortcutSwitchMap.$SwitchMap$com$talrerel$osmose$core$model$objects$server$HomePageShortcut$ShortcutType[type.ordinal()];
        final DisposableRegistry loader = this.loader;
        switch (index) {
        case 1: {
            // AR is used when it is available, the plain viewer otherwise.
            final Mode3d mode3d = ModelConfiguration.isARAvailable ? Mode3d.AR : Mode3d.VIEWER;
            final ConfigurationSelection selection = new ConfigurationSelection();
            selection.setState(LoadMode.CLEAN_LOAD_PROJECT_WITH_TRANSFORMATIONS);
            selection.displayMode = mode3d;
            ConfiguratorLoader.loadState(selection);
            break;
        }
        case 2:
            // Cases 2 and 3 log the selection, then register their action under the SHORTCUT key
            // of the shared loader.
            AnalyticsTracker.ShortcutAnalytics.logShortcutSelected(what);
            loader.replace(HomeSection.SHORTCUT,
                new HomeShortcutCatalogAction(what, this));
            break;
        case 3:
            AnalyticsTracker.ShortcutAnalytics.logShortcutSelected(what);
            loader.replace(HomeSection.SHORTCUT,
                new HomeShortcutTargetAction(this, what));
            break;
        case 4:
            // Opens the configurator for the shortcut's target id with a clean configuration load.
            ConfiguratorLoader.openConfiguratorById(loader, what.targetId(),
                LoadMode.CLEAN_LOAD_CONFIG,
                new androidx.core.view.inputmethod.b_2(0, this));
            break;
        case 5:
            // Every registered view shows its error state.
            for (final NavigationView view : this.listeners) {
                view.showError();
            }
            break;
        case 6: {
            final BaseActivity activity = Objects.requireNonNull(this.activity);
            final Callback launcher = new BarcodeLauncher(activity);
            // A callback left in the shared map under this request code is removed first. With the
            // camera already granted, the launcher runs at once. Otherwise it is stored, softly
            // referenced, under the same code that is passed to requestPermissions.
            final ConcurrentHashMap callbacks = PermissionHelper.CALLBACKS;
            final Integer requestCode = 1563;
            callbacks.remove(requestCode);
            boolean granted = false;
            if (PermissionHelper.isCameraGranted(activity)) {
                granted = true;
            } else {
                // Kept until the permission result comes back
                callbacks.put(requestCode, new SoftReference<>(launcher));
                ActivityCompat.requestPermissions(activity, new String[]{"android.permission.CAMERA"}, 1563);
            }
            if (granted) {
                launcher.invoke();
            }
            break;
        }
        case 7:
            // Only when the enable_whitepage resource is true; otherwise this shortcut does
            // nothing.
            if (this.readBoolean(R.bool.enable_whitepage)) {
                final ConfigurationSelection selection = new ConfigurationSelection();
                selection.setState(LoadMode.CLEAN_LOAD_PROJECT_WITH_TRANSFORMATIONS);
                selection.displayMode = Mode3d.WHITEPAGE_CAMERA;
                ConfiguratorLoader.loadState(selection);
            }
            break;
        default:
            throw new IllegalArgumentException("Unsupported shortcut type : "
                + what.type());
        }
    }

    /**
     * Stores the new slide and tells every listener except the sender to show results for the
     * focus mode. A null sender is equal to no listener, so all are told. A photo point that was
     * shown is then cleared, since it belonged to the previous slide.
     */
    public void onSlideChanged(final @Nullable NavigationView sender, final HomeSlide slide, final FocusMode type) {
        if (!this.ready) {
            return;
        }
        this.bindings.homeSlide = slide;
        for (final NavigationView listener : this.listeners) {
            if (!listener.equals(sender)) {
                listener.showFilterResults(type);
            }
        }
        if (this.photoPoint != null) {
            this.notifyPhotoPoint(null, null);
        }
    }

    /**
     * Opens the furniture's datasheet in the catalogue screen. The activity must be attached.
     */
    public void goToDatasheet(final Furniture furniture) {
        // Throws NullPointerException when the controller has no activity.
        final BaseActivity activity = Objects.requireNonNull(this.activity);
        CatalogNavigator.startCatalog(activity, CatalogItemFactory.INSTANCE.createDatasheet(furniture, null));
    }

    /**
     * Reads the furniture's configuration, then opens it in the configurator; a parametric
     * furniture without its dimensions first goes to its parametric steps in the catalogue screen,
     * which end with endAction. Errors are reported like the other home loads.
     */
    public void loadFurnitureConfig(final Furniture furniture, final ParametricEndAction endAction) {
        final androidx.core.view.inputmethod.b_2 onError = new androidx.core.view.inputmethod.b_2(0, this);
        // The read runs on the shared loader. The same onError instance handles both a failed read
        // and a failed configurator opening. For the parametric route, the company is looked up in
        // the company cache from the furniture's catalog.
        CoreUtils.subscribeConfigurationReading(furniture.id(), null, this.loader, value -> {
            final Configuration configuration = (Configuration) value;
            if (configuration.isParametric() && !configuration.hasParametricInformation()) {
                final Catalog catalog = configuration.furniture().catalog();
                CatalogNavigator.startCatalog(Objects.requireNonNull(this.activity),
                    CatalogItemFactory.INSTANCE.createParametric(catalog,
                        StorageAccessors.INSTANCE.getCompanyCache().companyFor(catalog), configuration, endAction));
            } else {
                ConfiguratorLoader.openConfigurator(LoadMode.CLEAN_LOAD_CONFIG, this.loader, configuration, onError);
            }
        }, onError);
    }

    /**
     * Static accessor for the binding and slide state.
     */
    public static final HomeSlideState getBindings(final HomeController controller) {
        return controller.bindings;
    }
}
