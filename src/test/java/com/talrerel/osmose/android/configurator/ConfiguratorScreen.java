package com.talrerel.osmose.android.configurator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import app.bootstrap.AppController;
import app.configsync.ConfiguratorLoader;
import app.configsync.DisposableRegistry;
import app.configuration.selection.LoadMode;
import app.configurator.ConfiguratorButton;
import app.dorraren.ControllerOperation;
import app.navigation.CatalogNavigator;
import com.badlogic.gdx.backends.android.AndroidFragmentApplication;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.talrerel.osmose.android.activities.CatalogActivity;
import com.talrerel.osmose.android.catalog.Catalogue;
import com.talrerel.osmose.android.runtimeObjects.navigation.catalog.CatalogItemFactory;
import com.talrerel.osmose.android.seguin.R;
import com.talrerel.osmose.core.model.objects.runtime.Configuration;
import com.talrerel.osmose.core.model.objects.runtime.configuration.ConfigurableTarget;
import com.talrerel.osmose.core.model.objects.server.Shade;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The configurator opened on a furniture of the downloaded catalogue as the catalogue opens it
 * (ConfiguratorLoader by the furniture's id, from the catalogue screen): the loader parks the
 * selection on the router and launches the visualization screen, whose start loads it. The 3D
 * surface does not render here; the model's load goes on without it.
 */
public final class ConfiguratorScreen {
    public final Activity activity;
    public final ControllerOperation router;
    public final Configuration configuration;
    private final ActivityController<? extends Activity> lifecycle;

    private ConfiguratorScreen(ActivityController<? extends Activity> lifecycle, ControllerOperation router, Configuration configuration) {
        this.lifecycle = lifecycle;
        this.activity = lifecycle.get();
        this.router = router;
        this.configuration = configuration;
    }

    public static ConfiguratorScreen open(long furnitureId) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Activity parent = Robolectric.buildActivity(Activity.class).setup().get();
        CatalogActivity catalog = Robolectric.buildActivity(CatalogActivity.class,
            CatalogNavigator.INSTANCE.createIntent(parent, CatalogItemFactory.INSTANCE.createHome(parent))).setup().get();
        List<Object> errors = new ArrayList<>();
        ConfiguratorLoader.openConfiguratorById(new DisposableRegistry(), furnitureId, LoadMode.CLEAN_LOAD_CONFIG, errors::add);
        ControllerOperation router = AppController.getRouter();
        for (int i = 0; i < 20 && router.pendingLoad == null && errors.isEmpty(); i++) {
            Catalogue.settle();
        }
        assertEquals("[]", errors.toString());
        Intent next = shadowOf(catalog).getNextStartedActivity();
        @SuppressWarnings("unchecked")
        Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
        ActivityController<? extends Activity> activity = Robolectric.buildActivity(screen, next).setup();
        for (int i = 0; i < 20 && router.configurationStore.configurations.isEmpty(); i++) {
            Catalogue.settle();
        }
        return new ConfiguratorScreen(activity, router, router.configurationStore.configurations.get(0));
    }

    /**
     * The system back with nothing open over the scene: the configurator finishes and goes through
     * its pause, stop and destroy, as the system takes a finished screen down. The 3D view's GL
     * thread, which doesn't run here, is stood in for by a thread that draws its frames (the
     * view's destroy waits for one).
     */
    public void leave() throws InterruptedException {
        activity.onBackPressed();
        Catalogue.settle();
        assertTrue(activity.isFinishing());
        AndroidGraphics graphics = (AndroidGraphics) ((AndroidFragmentApplication) FragmentManager.findFragment(
            ((ViewGroup) activity.findViewById(R.id.fragment_visualization_3d)).getChildAt(0))).getGraphics();
        Thread frames = new Thread(() -> {
            while (!Thread.currentThread().isInterrupted()) {
                graphics.onDrawFrame(null);
                try {
                    Thread.sleep(5);
                } catch (InterruptedException e) {
                    return;
                }
            }
        });
        frames.start();
        lifecycle.pause().stop().destroy();
        frames.interrupt();
        Catalogue.settle();
    }

    /** The shown menu button of key (a button of the configurator's menu carries its key as tag). */
    public View button(ConfiguratorButton key) {
        return activity.findViewById(R.id.fragment_visualization_buttons).findViewWithTag(key);
    }

    public ConfigurableTarget target(String name) {
        return target(configuration, name);
    }

    /** The target named {@code name} of {@code configuration} (one of the furnitures of the scene). */
    static ConfigurableTarget target(Configuration configuration, String name) {
        for (ConfigurableTarget target : configuration.targets.allTargets()) {
            if (target.name().equals(name)) {
                return target;
            }
        }
        throw new AssertionError("no target " + name + " in " + configuration.targets.allTargets());
    }

    Shade shadeOn(String target) {
        return configuration.shades().get(target(target).mainInstance());
    }

    /** The references of the scene's configurations, in order. */
    public static String references(ControllerOperation router) {
        List<String> references = new ArrayList<>();
        for (Configuration configuration : router.configurationStore.selection.project.allConfigurations()) {
            references.add(configuration.reference());
        }
        return references.toString();
    }

    /** Taps the menu button of key, then the chooser it opens loads. */
    public void tap(ConfiguratorButton key) throws InterruptedException {
        Catalogue.settle();
        button(key).performClick();
        Catalogue.settle();
    }

    /**
     * A finger's tap at the centre of view: the touch goes through the window, so a view laid over
     * view takes it instead.
     */
    public void touch(View view) throws InterruptedException {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        View window = activity.getWindow().getDecorView();
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        Catalogue.settle();
    }

    /** Taps the shown row of a list (a chooser's tab or item, a furniture or a category) named name. */
    public void tapItem(String name) throws InterruptedException {
        View row = cell(activity.getWindow().getDecorView(), name);
        if (row == null) throw new AssertionError("no row " + name);
        row.performClick();
        Catalogue.settle();
    }

    /** The shown list cell (a child of a RecyclerView) whose chooser item, furniture or category name is name, or null. */
    public static View cell(View view, String name) {
        if ((view.getId() == R.id.item_furniture_name || view.getId() == R.id.item_category_name || view.getId() == R.id.item_part_chooser_title || view.getId() == R.id.item_chooser_tab_title) && view.isShown() && name.equals(((TextView) view).getText().toString())) {
            while (!(view.getParent() instanceof RecyclerView)) {
                view = (View) view.getParent();
            }
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = cell(((ViewGroup) view).getChildAt(i), name);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
