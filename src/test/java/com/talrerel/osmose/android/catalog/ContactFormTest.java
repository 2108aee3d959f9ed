/*
 * Drives the contact form end to end on a downloaded catalogue. Catalogue.download starts the
 * server and fills the database, then CatalogScreen.openHome and tap reach the form. A first
 * validate with every field empty must start nothing and flag the first name. The fields are then
 * typed, a gallery photo is fed back through the shadow activity's result, and the second validate
 * is checked through the chooser intent that wraps the mail. Catalogue.settle follows each action
 * so posted main-looper work runs before the next assertion.
 */
package com.talrerel.osmose.android.catalog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import com.google.android.material.textfield.TextInputLayout;
import com.talrerel.osmose.android.activities.CatalogActivity;
import com.talrerel.osmose.android.seguin.R;
import java.io.File;
import java.nio.file.Files;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * The catalogue's contact form, opened by the category that the variant names (category_id_for_form_start;
 * here the stand-in's "Contact us"), without "See all products": empty required fields are refused; the filled form with a
 * photo from the gallery gives the mail to the form's address, its body and its attachment.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class ContactFormTest {
    @Test
    public void theContactFormGivesAMailWithItsPhoto() throws Exception {
        // Try-with-resources closes the Catalogue, which stops its server even when an assertion
        // fails, so the next test can start its own.
        try (Catalogue catalogue = Catalogue.download()) {
            CatalogActivity activity = CatalogScreen.openHome();
            View root = activity.getWindow().getDecorView();
            CatalogScreen.tap(root, R.id.item_category_name, "Contact us");
            // No products follow a form: "See all products" is not offered.
            assertEquals(List.of(), CatalogScreen.views(root, R.id.fragment_catalog_all_button));

            // Validate is pressed before anything is typed so the refusal path is checked first;
            // of the required fields, only the first name's error text is asserted.
            root.findViewById(R.id.catalog_contact_form_validate).performClick();
            Catalogue.settle();
            ShadowActivity shadow = shadowOf(activity);
            // Robolectric removes each started activity as it returns it, so null here means the
            // refused form started nothing.
            assertNull(shadow.getNextStartedActivity());
            assertEquals(activity.getString(R.string.sentence_warning_empty_fname),
                String.valueOf(((TextInputLayout) root.findViewById(R.id.catalog_contact_form_first_name)).getError()));

            type(root, R.id.catalog_contact_form_first_name_edit_text, "Ana");
            type(root, R.id.catalog_contact_form_last_name_edit_text, "Lopez");
            type(root, R.id.catalog_contact_form_email_edit_text, "ana@example.test");
            type(root, R.id.catalog_contact_form_wish_edit_text, "A wardrobe");

            // The slot is the parent of the first add button, so the add, remove and word views
            // are looked up inside that one photo slot rather than across the screen.
            View slot = (View) root.findViewById(R.id.catalog_contact_form_add_photo_1).getParent();
            Catalogue.assertShownWithWord(slot.findViewById(R.id.catalog_contact_form_add_photo_1), slot.findViewById(R.id.catalog_contact_form_add_photo_word));
            assertFalse(slot.findViewById(R.id.catalog_contact_form_remove_photo_word).isShown());
            root.findViewById(R.id.catalog_contact_form_add_photo_1).performClick();
            // The add button opens a dialog whose gallery choice starts an activity for result,
            // and getNextStartedActivityForResult returns that request so it can be answered.
            ShadowDialog.getLatestDialog().findViewById(R.id.lytGalleryPick).performClick();
            Intent pick = shadow.getNextStartedActivityForResult().intent;
            assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
            // A three-byte file in the cache directory is enough for the picked photo;
            // receiveResult hands its file Uri back to the form with RESULT_OK.
            File photo = new File(activity.getCacheDir(), "photo.png");
            Files.write(photo.toPath(), new byte[] {1, 2, 3});
            shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
            Catalogue.settle();
            // The photo's remove button shows with its word.
            Catalogue.assertShownWithWord(slot.findViewById(R.id.catalog_contact_form_remove_photo_1), slot.findViewById(R.id.catalog_contact_form_remove_photo_word));

            root.findViewById(R.id.catalog_contact_form_validate).performClick();
            Catalogue.settle();
            // The started activity is a chooser whose EXTRA_INTENT carries the mail itself, so
            // action, recipient, body and attachments are read from that inner intent.
            Intent mail = shadow.getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SEND_MULTIPLE, mail.getAction());
            assertEquals(List.of("contact@talrerel.test"), List.of(mail.getStringArrayExtra(Intent.EXTRA_EMAIL)));
            String body = mail.getStringExtra(Intent.EXTRA_TEXT);
            List<Uri> attachments = mail.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
            // One list of four values shows every mismatch at once: the three typed texts must be
            // in the body and exactly one Uri must be attached.
            assertEquals(List.of(true, true, true, 1),
                List.of(body.contains("Ana"), body.contains("Lopez"), body.contains("A wardrobe"), attachments.size()));
        }
    }

    /**
     * Sets the text directly on the view found by id under root; a wrong id fails with a
     * ClassCastException or NullPointerException.
     */
    private static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }
}
