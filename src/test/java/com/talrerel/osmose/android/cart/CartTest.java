/*
 * Cart tests that fill the cart in two ways. The catalogue screen's state adds furniture directly
 * and shows a snackbar offering to show the cart. The configurator's add to cart opens the cart
 * screen. In the second test the screen's names, quantities, send button, total and prices are
 * read back, one row is deleted, and then the whole cart is emptied. Each deletion and the
 * emptying go through a confirmation dialog. Helpers read the stored rows from cart storage, the
 * items the cart screen's controller lists, and the texts shown by views with a given id.
 */
package com.talrerel.osmose.android.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import app.data.DataLayer;
import app.home.CartScreen;
import app.home.CatalogFragmentState;
import app.navigation.CatalogNavigator;
import com.talrerel.osmose.android.activities.CartActivity;
import com.talrerel.osmose.android.activities.CatalogActivity;
import com.talrerel.osmose.android.catalog.Catalogue;
import com.talrerel.osmose.android.configurator.ConfiguratorScreen;
import com.talrerel.osmose.android.runtimeObjects.navigation.catalog.CatalogItemFactory;
import com.talrerel.osmose.android.seguin.R;
import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.core.Flowable;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import storage.StorageAccessors;

/**
 * The cart, filled by the catalogue's "add to cart" on a stand-in's furniture (Oslo sideboard), which
 * offers to show it; filled by the configurator's add to cart on two furnitures opened one after the
 * other (the first configurator left by back), listed with the send button of the output type and
 * the cart's total, emptied of one item and of all.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class CartTest {
    /**
     * Null at the start of each test, since JUnit makes a fresh instance per test; addToCart
     * builds it on its first call and reuses it.
     */
    private CatalogActivity catalog;

    /** Adds the furnitures from the catalogue screen, as its add-to-cart button does. */
    private void addToCart(long... furnitureIds) throws Exception {
        if (catalog == null) {
            // A plain parent activity, used only to build the catalogue's intent and home item.
            Activity parent = Robolectric.buildActivity(Activity.class).setup().get();
            catalog = Robolectric.buildActivity(CatalogActivity.class,
                CatalogNavigator.INSTANCE.createIntent(parent, CatalogItemFactory.INSTANCE.createHome(parent))).setup().get();
            Catalogue.settle();
        }
        // The controller behind the catalogue screen, whose addToCart is what the screen's button
        // calls.
        CatalogFragmentState state = (CatalogFragmentState) catalog.controllerFor(app.search.Screen.CATALOG_IN_ACTIVITY);
        for (long id : furnitureIds) {
            // Counting before each add and polling for up to 30 settles until the count changes
            // makes each add stored before the next one starts.
            long before = cartRows();
            state.addToCart(DataLayer.getInstance().getFurnitureData().find(id), false);
            for (int i = 0; i < 30 && cartRows() == before; i++) {
                Catalogue.settle();
            }
        }
        // A last settle so the snackbar of the last add is shown before texts are read.
        Catalogue.settle();
    }

    @Test
    public void addingAFurnitureFromTheCatalogueFillsTheCartAndOffersToDisplayIt() throws Exception {
        try (Catalogue catalogue = Catalogue.download()) {
            StorageAccessors.INSTANCE.getCartStorage().clearCart().blockingAwait();
            addToCart(2);

            // One furniture added from the catalogue gives one stored row.
            assertEquals(1L, cartRows());
            // The snackbar's views are found by their Material ids, not by app ids.
            assertTrue(texts(catalog, com.google.android.material.R.id.snackbar_text).contains("The product was added to the cart."));
            assertEquals(List.of("Show the cart"), texts(catalog, com.google.android.material.R.id.snackbar_action));
        }
    }

    @Test
    public void configurationsAddedFromTheConfiguratorAreListedWithTheSendButtonThenRemovedOneByOneOrAll() throws Exception {
        try (Catalogue catalogue = Catalogue.download()) {
            StorageAccessors.INSTANCE.getCartStorage().clearCart().blockingAwait();
            ConfiguratorScreen lina = ConfiguratorScreen.open(1L);
            Cart.addFromConfigurator(lina);
            // Lina's configurator is left before the second one opens, so the cart returned next
            // shows both rows.
            lina.leave();
            CartActivity activity = Cart.addFromConfigurator(ConfiguratorScreen.open(2L));

            assertEquals(2L, listed(activity));
            // Rows are listed in the order they were added.
            assertEquals(List.of("Lina wardrobe", "Oslo sideboard"), texts(activity, R.id.item_cart_name));
            assertEquals(List.of("Quantity : 1", "Quantity : 1"), texts(activity, R.id.item_cart_quantity));
            assertEquals(List.of("Send"), texts(activity, R.id.fragment_cart_button_send));
            assertEquals(List.of("Total:"), texts(activity, R.id.fragment_cart_total));
            // Both rows together: 1,489.00 EUR with 17.70 EUR eco-tax. After Lina is removed,
            // 549.00 and 8.50 remain, so Lina's row counted 940.00 and 9.20.
            assertEquals(List.of("1,489.00 EUR\nEco-tax: 17.70 EUR"), texts(activity, R.id.fragment_cart_indicative_price));
            assertTrue(Cart.find(activity.getWindow().getDecorView(), R.id.fragment_cart_button_send).isEnabled());
            // Cart.find returns the first shown delete button, which belongs to the first row,
            // Lina.
            Cart.find(activity.getWindow().getDecorView(), R.id.item_cart_delete).performClick();
            Catalogue.settle();
            // Deletion only happens once the confirmation dialog is accepted.
            confirm();
            assertEquals(1L, cartRows());
            assertEquals(List.of("Oslo sideboard"), texts(activity, R.id.item_cart_name));
            assertEquals(List.of("549.00 EUR\nEco-tax: 8.50 EUR"), texts(activity, R.id.fragment_cart_indicative_price));

            ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().findItem(R.id.menu_empty_cart).getActionView().performClick();
            Catalogue.settle();
            confirm();
            assertEquals(0L, cartRows());
            // The screen's list empties as well as the storage.
            assertEquals(0L, listed(activity));
            // With an empty cart the price view is not shown, so collect gathers no text from it.
            assertEquals(List.of(), texts(activity, R.id.fragment_cart_indicative_price));
        }
    }

    private static void confirm() throws InterruptedException {
        // The latest dialog shown; the test fails if no dialog was shown at all.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Catalogue.settle();
    }

    /** The rows of the cart table, as the cart screen reads them. */
    private static long cartRows() {
        // Counts the rows loadAll emits; blockingGet returns only once loadAll completes the
        // stream.
        return Flowable.create(emitter -> StorageAccessors.INSTANCE.getCartStorage().loadAll(emitter),
            BackpressureStrategy.BUFFER).count().blockingGet();
    }

    /** The configurations that the cart screen lists. */
    private static long listed(CartActivity activity) {
        CartScreen screen = (CartScreen) activity.controllerFor(app.search.Screen.CART_IN_ACTIVITY);
        // Only project and configuration items are counted; any other kind of item in the screen's
        // list is not.
        return screen.items.stream().filter(item -> item instanceof app.cart.ProjectItem || item instanceof app.cart.ConfigurationCartItem).count();
    }

    /** The texts shown in the views of that id (0: every text shown). */
    private static List<String> texts(Activity activity, int id) {
        List<String> texts = new ArrayList<>();
        // Texts are gathered in depth-first child order, which is the order the assertions compare
        // against.
        collect(activity.getWindow().getDecorView(), id, texts);
        return texts;
    }

    private static void collect(View view, int id, List<String> out) {
        // Only shown TextViews count; buttons are TextViews, so the send button's label is
        // collected too.
        if ((id == 0 || view.getId() == id) && view.isShown() && view instanceof TextView) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), id, out);
        }
    }
}
