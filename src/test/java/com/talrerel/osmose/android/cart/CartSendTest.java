/*
 * Tests the cart's send button once for each output family the sender style setting picks. Each
 * test downloads a Catalogue in try-with-resources and chooses a style with SenderStyle.use, or
 * keeps the default. It fills the cart with Cart.fill from furniture ids, opens the cart screen,
 * and sends. It then checks what came out: the mail intent wrapped in a chooser, the quote or SPI
 * project the catalogue's server recorded, or the web cart fragment's page and the script run in
 * it. Two private helpers find the web view and the processing dialog that some styles show.
 */
package com.talrerel.osmose.android.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import androidx.appcompat.app.AlertDialog;
import org.robolectric.shadows.ShadowDialog;
import android.webkit.WebView;
import androidx.fragment.app.Fragment;
import app.dialogs.ProcessingDialogFragment;
import com.google.gson.JsonObject;
import com.talrerel.osmose.android.activities.CartActivity;
import com.talrerel.osmose.android.activities.fragments.WebViewCart;
import com.talrerel.osmose.android.catalog.Catalogue;
import storage.StorageAccessors;
import com.talrerel.osmose.android.seguin.R;
import java.util.Map;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The cart sent by each family of output types, the type chosen by the app's sender style setting:
 * the default mail, the quote form then the mail, print or mail, the connector quote, the SPI export
 * and the web cart, whose page gets the item once loaded (the web form: WebFormTest).
 */
@RunWith(RobolectricTestRunner.class)
public class CartSendTest {
    /**
     * Runs after every test, pass or fail, so a test does not start with the session left by the
     * previous one.
     */
    @After
    public void appSetting() throws ReflectiveOperationException {
        SenderStyle.forgetSession();
    }

    @Test
    public void theQuoteFormThenTheMailWithTheItemsAndPrintOrMail() throws Exception {
        try (Catalogue catalogue = Catalogue.download()) {
            // With this style, send first shows the store form, which Cart.fillQuoteForm fills and
            // confirms.
            SenderStyle.use(R.integer.sender_style_quote_form);
            // Furniture ids 2 and 4, which the mail lists as one Oslo sideboard and one Duo
            // wardrobe.
            Cart.fill(2, 4);
            CartActivity activity = Cart.open();
            Cart.send(activity);
            Cart.fillQuoteForm();

            // The mail is started wrapped in a chooser; the send intent itself travels as the
            // chooser's EXTRA_INTENT.
            Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SEND, mail.getAction());
            String body = mail.getStringExtra(Intent.EXTRA_TEXT);
            assertTrue(body, body.contains("1 x Oslo sideboard") && body.contains("1 x Duo wardrobe"));
            // No bracket may remain in the body, so every placeholder of the template was
            // replaced.
            assertTrue(body, body.contains("Hello Ada Lovelace,") && !body.contains("["));
            assertTrue(body, body.contains("Your phone: 0478123456. Delivery address: 12 rue Mercière\n69002 Lyon"));
            // The recipient is the email typed into the form, not a fixed address.
            assertEquals("ada@example.test", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);

            // Sent again with the phone and the address left empty: their sentences are left out.
            Cart.send(activity);
            // The form shows again; only the phone and address fields are emptied, and the
            // greeting still carries the name, so the fields left alone keep what was typed
            // before.
            AlertDialog form = (AlertDialog) ShadowDialog.getLatestDialog();
            for (int id : new int[] {R.id.fragment_store_form_phone, R.id.fragment_store_form_address_street,
                    R.id.fragment_store_form_address_zipcode, R.id.fragment_store_form_address_city}) {
                ((EditText) form.findViewById(id)).setText("");
            }
            form.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            Catalogue.settle();
            body = ((Intent) shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()
                .getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
            // The body must end on the closing sentence, so nothing of the removed phone and
            // address sentences is left after it.
            assertTrue(body, body.contains("Hello Ada Lovelace,") && body.endsWith("We will contact you about it shortly.")
                && !body.contains("phone") && !body.contains("address") && !body.contains("["));

            // Print: its dialog offers the mail too.
            SenderStyle.use(R.integer.sender_style_print);
            // Under the print style, send shows a dialog whose positive button leads to the same
            // mail chooser.
            Cart.send(activity);
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            Catalogue.settle();
            chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(Intent.ACTION_SEND, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        }
    }

    @Test
    public void theDefaultMailGreetsTheProjectsCustomerOrNoOneAndKeepsNoPlaceholder() throws Exception {
        try (Catalogue catalogue = Catalogue.download()) {
            // No SenderStyle.use here, so the default style sends by mail without a form.
            Cart.fill(2);
            Cart.send(Cart.open());
            String body = ((Intent) shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()
                .getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
            // Without a customer, the greeting is a bare "Hello," with no name.
            assertTrue(body, body.startsWith("Hello, here is your project of ") && !body.contains("["));
            assertTrue(body, body.endsWith("We will contact you about it shortly."));

            // The project named with its customer in the recap's project dialog, as WebFormTest does.
            StorageAccessors.INSTANCE.getCartStorage().clearCart().blockingAwait();
            // WebFormTest.savedAndNamed gives a configurator on a project named with its customer;
            // addFromConfigurator puts it in the cart and returns the cart screen, which is sent
            // at once.
            Cart.send(Cart.addFromConfigurator(WebFormTest.savedAndNamed(null, "Ada Lovelace")));
            body = ((Intent) shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()
                .getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
            assertTrue(body, body.startsWith("Hello Ada Lovelace, here is your project of ") && !body.contains("["));
        }
    }

    @Test
    public void theConnectorQuoteShowsTheQuoteNumberOfTheServer() throws Exception {
        try (Catalogue catalogue = Catalogue.download()) {
            // The connector style posts the quote to the catalogue's server and reports progress
            // in a processing dialog.
            SenderStyle.use(R.integer.sender_style_easy_order);
            Cart.fill(2);
            CartActivity activity = Cart.open();
            Cart.send(activity);
            ProcessingDialogFragment dialog = processing(activity);
            // Polls for up to 30 settles until the dialog reaches RESULTS; if it never does, the
            // next assertion fails with the state and message in its text.
            for (int i = 0; i < 30 && !"RESULTS".equals(dialog.state.name()); i++) Catalogue.settle();

            Map<String, JsonObject> quotes = catalogue.server.quotes();
            // Exactly one quote reached the server.
            assertEquals(dialog.state + " " + dialog.resultMessage, 1, quotes.size());
            assertEquals("easy_order", quotes.values().iterator().next().get("quote_style").getAsString());
            // The server's map is keyed by the quote number it gave, and the dialog's result
            // message must show that number.
            assertTrue(dialog.resultMessage, dialog.resultMessage.contains(quotes.keySet().iterator().next()));
        }
    }

    @Test
    public void theSpiExportSendsTheProjectAfterTheQuoteForm() throws Exception {
        try (Catalogue catalogue = Catalogue.download()) {
            // This style shows the quote form first, then exports the project to the server.
            SenderStyle.use(R.integer.sender_style_spi_form);
            Cart.fill(2);
            CartActivity activity = Cart.open();
            Cart.send(activity);
            Cart.fillQuoteForm();
            // Polls for up to 30 settles until the server has received a project.
            for (int i = 0; i < 30 && catalogue.server.spiProjects().isEmpty(); i++) Catalogue.settle();

            assertEquals(1, catalogue.server.spiProjects().size());
        }
    }

    @Test
    public void theWebCartOpensItsPage() throws Exception {
        try (Catalogue catalogue = Catalogue.download()) {
            // This style makes send add a WebViewCart fragment over the cart screen.
            SenderStyle.use(R.integer.sender_style_webview_js_cart);
            Cart.fill(2);
            CartActivity activity = Cart.open();
            Cart.send(activity);
            WebViewCart cart = null;
            // Scans every fragment of the screen and keeps the last WebViewCart found.
            for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
                if (fragment instanceof WebViewCart) cart = (WebViewCart) fragment;
            }
            assertNotNull(cart);
            WebView web = webView(cart.requireView());
            assertEquals(catalogue.server.baseUrl() + "cart", shadowOf(web).getLastLoadedUrl());
            // The page's close and search buttons show their words beside their placeholders.
            android.view.View page = cart.requireView();
            // It covers the cart under it and takes the taps on it.
            assertEquals(0xFF, ((android.graphics.drawable.ColorDrawable) page.getBackground()).getAlpha());
            // The full alpha checked above, together with clickability, makes the page opaque and
            // keeps taps from falling through to the cart.
            assertTrue(page.isClickable());
            Catalogue.assertShownWithWord(page.findViewById(R.id.fragment_configurator_title_close_button), page.findViewById(R.id.fragment_webview_cart_close_text));
            Catalogue.assertShownWithWord(page.findViewById(R.id.fragment_configurator_title_search_button), page.findViewById(R.id.fragment_webview_cart_search_text));

            // Once the page has loaded, the app hands the item sent to the page's cart function.
            shadowOf(web).getWebViewClient().onPageFinished(web, catalogue.server.baseUrl() + "cart");
            // Runs the evaluation that page completion posts to the main looper.
            shadowOf(android.os.Looper.getMainLooper()).idle();
            // The last script run in the page must be an addToCart call with a JSON item naming
            // the sideboard, its quantity of 1 and its configuration.
            String script = shadowOf(web).getLastEvaluatedJavascript();
            assertTrue(script, script.startsWith("addToCart({") && script.contains("\"name\":\"Oslo sideboard\"")
                && script.contains("\"quantity\":1") && script.contains("\"configuration\":\"F"));
        }
    }

    /**
     * Depth-first search that returns the first WebView in child order, or null when the tree has
     * none.
     */
    private static WebView webView(android.view.View view) {
        if (view instanceof WebView) return (WebView) view;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                WebView found = webView(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Fails the test with an AssertionError when send added no processing dialog to the screen.
     */
    private static ProcessingDialogFragment processing(CartActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ProcessingDialogFragment) return (ProcessingDialogFragment) fragment;
        }
        throw new AssertionError("no processing dialog");
    }
}
