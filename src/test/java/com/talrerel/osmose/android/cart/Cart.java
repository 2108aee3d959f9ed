package com.talrerel.osmose.android.cart;

import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import androidx.appcompat.app.AlertDialog;
import app.configurator.ConfiguratorButton;
import com.talrerel.osmose.android.activities.CartActivity;
import com.talrerel.osmose.android.catalog.Catalogue;
import com.talrerel.osmose.android.configurator.AddToCartFromConfiguratorTest;
import com.talrerel.osmose.android.configurator.ConfiguratorScreen;
import com.talrerel.osmose.android.seguin.R;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.core.Flowable;
import storage.StorageAccessors;

/** The cart screen as a user reaches it: filled from the configurator, opened, sent. */
public final class Cart {
    private Cart() {
    }

    /**
     * Empties the cart, then adds each furniture as a user does: opened in the configurator, put in
     * the cart by its recap's add to cart, the configurator then left.
     */
    static void fill(long... furnitureIds) throws Exception {
        StorageAccessors.INSTANCE.getCartStorage().clearCart().blockingAwait();
        for (long id : furnitureIds) {
            ConfiguratorScreen screen = ConfiguratorScreen.open(id);
            addFromConfigurator(screen);
            screen.leave();
        }
    }

    /**
     * Adds the configurator's project to the cart as a user does: the menu's cart button shows the
     * cart recap, whose add to cart takes the project's screenshot, then starts the cart screen.
     * The cart screen then opened.
     */
    static CartActivity addFromConfigurator(ConfiguratorScreen screen) throws Exception {
        screen.button(ConfiguratorButton.CART).performClick();
        Catalogue.settle();
        AddToCartFromConfiguratorTest.click(screen, R.string.add_to_cart);
        Intent next = AddToCartFromConfiguratorTest.screenshotThenNextActivity(screen);
        CartActivity activity = Robolectric.buildActivity(CartActivity.class, next).setup().get();
        Catalogue.settle();
        return activity;
    }

    /** The rows of the cart table. */
    public static long rows() {
        return Flowable.create(emitter -> StorageAccessors.INSTANCE.getCartStorage().loadAll(emitter),
            BackpressureStrategy.BUFFER).count().blockingGet();
    }

    static CartActivity open() throws InterruptedException {
        CartActivity activity = Robolectric.buildActivity(CartActivity.class).setup().get();
        Catalogue.settle();
        return activity;
    }

    /** Clicks the cart's send button, which must be enabled. */
    static void send(CartActivity activity) throws InterruptedException {
        View button = find(activity.getWindow().getDecorView(), R.id.fragment_cart_button_send);
        assertTrue(button.isEnabled());
        button.performClick();
        Catalogue.settle();
    }

    /** Fills the quote form that the send shows (a store chosen) and confirms it. */
    static void fillQuoteForm() throws InterruptedException {
        AlertDialog form = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) form.findViewById(R.id.fragment_store_form_first_name)).setText("Ada");
        ((EditText) form.findViewById(R.id.fragment_store_form_last_name)).setText("Lovelace");
        ((EditText) form.findViewById(R.id.fragment_store_form_email)).setText("ada@example.test");
        ((EditText) form.findViewById(R.id.fragment_store_form_phone)).setText("0478123456");
        ((EditText) form.findViewById(R.id.fragment_store_form_address_street)).setText("12 rue Mercière");
        ((EditText) form.findViewById(R.id.fragment_store_form_address_zipcode)).setText("69002");
        ((EditText) form.findViewById(R.id.fragment_store_form_address_city)).setText("Lyon");
        ((Spinner) form.findViewById(R.id.fragment_store_form_store_chooser)).setSelection(1);
        form.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Catalogue.settle();
    }

    static View find(View view, int id) {
        if (view.getId() == id && view.isShown()) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), id);
                if (found != null) return found;
            }
        }
        return null;
    }
}
