package com.talrerel.osmose.android.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.util.reflector.Reflector.reflector;

import android.content.DialogInterface;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.api2.ServiceProvider;
import app.data.DataLayerAccessorsKt;
import app.project2.SettingKey;
import app.splashscreen.SplashScreenPresenter;
import com.talrerel.osmose.android.adapters.CatalogAccessAdapter;
import com.talrerel.osmose.android.seguin.R;
import io.reactivex.rxjava3.android.plugins.RxAndroidPlugins;
import io.reactivex.rxjava3.schedulers.TestScheduler;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowResources;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/**
 * Choose a catalogue access: in a build with cached JSON (the code offers the chooser only there), a
 * login with several accesses lists them after the terms, the loading line shows meanwhile (and no
 * empty text) then goes; the one tapped
 * is stored and the download's session acts for it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = CatalogAccessTest.CachedJsonBuild.class)
public class CatalogAccessTest {
    @Test
    public void theChooserListsTheAccessesAndThePickedOneIsUsed() throws Exception {
        try (Splash splash = Splash.serve().launch()) {
            splash.signIn("multi@talrerel.test", "multi1234");
            // A slow network: the accesses' answer is held while the chooser shows its loading line,
            // with no "no catalogue" text under it.
            TestScheduler network = new TestScheduler();
            RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> network);
            try {
                splash.press(DialogInterface.BUTTON_POSITIVE);
                assertTrue(splash.activity.findViewById(R.id.item_loading_layout).isShown());
                assertFalse(splash.activity.findViewById(R.id.splashscreen_catalog_accesses_empty).isShown());
            } finally {
                RxAndroidPlugins.reset();
            }
            CatalogAccessAdapter adapter = SplashScreenPresenter.getCatalogAdapter(splash.activity.getDownloadController());
            assertTrue(Splash.until(() -> {
                network.triggerActions();
                return adapter.getItemCount() == 2;
            }, 100));
            Splash.run(2);
            assertFalse(splash.activity.findViewById(R.id.item_loading_layout).isShown());

            RecyclerView list = splash.activity.findViewById(R.id.splashscreen_catalog_accesses_recycler);
            list.measure(0, 0);
            list.layout(0, 0, 1000, 2000);
            View row = list.findViewHolderForAdapterPosition(1).itemView;
            String name = ((TextView) row.findViewById(R.id.catalog_access_name)).getText().toString();
            String picked = name.equals("Showroom Lyon") ? "81" : name.equals("Outlet Villeurbanne") ? "82" : name;
            row.performClick();
            Splash.run(2);

            assertEquals(picked, DataLayerAccessorsKt.getPreferencesData().getString(SettingKey.SELECTED_SECONDARY_USER_ID));
            assertNotNull(splash.started(1200));
            assertEquals(picked, splash.server.accounts().session(ServiceProvider.cache.token.token).secondaryUserId);
        }
    }

    /** The app built with cached JSON (its use_cached_json resource on), as the chooser needs. */
    @Implements(Resources.class)
    public static class CachedJsonBuild extends ShadowResources {
        @RealObject Resources real;

        @Implementation
        protected boolean getBoolean(int id) {
            return id == R.bool.use_cached_json || reflector(ResourcesReflector.class, real).getBoolean(id);
        }

        @ForType(Resources.class)
        interface ResourcesReflector {
            @Direct
            boolean getBoolean(int id);
        }
    }
}
