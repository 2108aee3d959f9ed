/*
 * Drives the quote form dialog inside a Robolectric activity. The show helper creates a new
 * QuoteFormDialog each time and points its submit listener at the shared results list, so the test
 * can count how many submissions were accepted. The test fills the fields and submits with a
 * four-character zip code. The dialog must stay open, nothing may be recorded, and the zip field's
 * layout must show an error. It then submits with five characters and expects exactly one result
 * and no error. A second dialog shown afterwards must come back with the typed fields and the
 * spinner choice already filled in.
 */
package com.talrerel.osmose.android.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import app.dialogs.QuoteFormDialog;
import com.google.android.material.textfield.TextInputLayout;
import com.talrerel.osmose.android.seguin.R;
import com.talrerel.osmose.core.model.enums.cart.SenderFormField;
import com.talrerel.osmose.core.model.objects.runtime.SenderFormResult;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The quote form: a store chosen, a zip code that is not 5 characters is refused, and the fields are remembered. */
@RunWith(RobolectricTestRunner.class)
public class QuoteFormTest {
    /**
     * Shared by every dialog that show creates, because each listener appends here; its size also
     * makes each fragment tag unique.
     */
    private final List<SenderFormResult> results = new ArrayList<>();

    @Test
    public void aZipCodeOfFourCharactersIsRefusedThenTheFieldsAreRemembered() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The theme is set before any dialog inflates, because the form's Material TextInputLayout
        // views need an AppCompat-based theme.
        activity.setTheme(R.style.AppTheme);
        AlertDialog dialog = show(activity);

        text(dialog, R.id.fragment_store_form_first_name).setText("Ada");
        text(dialog, R.id.fragment_store_form_last_name).setText("Lovelace");
        text(dialog, R.id.fragment_store_form_email).setText("ada@example.test");
        text(dialog, R.id.fragment_store_form_address_zipcode).setText("7500");
        ((android.widget.Spinner) dialog.findViewById(R.id.fragment_store_form_store_chooser)).setSelection(1);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the work the click posted, so the assertions below see the
        // outcome of the submit.
        shadowOf(Looper.getMainLooper()).idle();

        // A refused submit leaves the dialog open, skips the listener and puts the error on the
        // zip code's TextInputLayout.
        assertTrue(dialog.isShowing());
        assertTrue(results.isEmpty());
        assertNotNull(layoutOf(text(dialog, R.id.fragment_store_form_address_zipcode)).getError());

        text(dialog, R.id.fragment_store_form_address_zipcode).setText("75001");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Exactly one result means the refused first submit added nothing.
        assertEquals(1, results.size());
        assertEquals("75001", results.get(0).stringValueOf(SenderFormField.ZIPCODE));
        assertEquals("ada@example.test", results.get(0).stringValueOf(SenderFormField.EMAIL));
        assertNull(layoutOf(text(dialog, R.id.fragment_store_form_address_zipcode)).getError());

        // This tag is "QuoteFormTag1" because results now holds one entry, so it differs from the
        // first dialog's "QuoteFormTag0".
        AlertDialog again = show(activity);
        assertEquals("Ada", text(again, R.id.fragment_store_form_first_name).getText().toString());
        assertEquals("75001", text(again, R.id.fragment_store_form_address_zipcode).getText().toString());
        assertEquals(1, ((android.widget.Spinner) again.findViewById(R.id.fragment_store_form_store_chooser)).getSelectedItemPosition());
    }

    private AlertDialog show(AppCompatActivity activity) {
        QuoteFormDialog form = QuoteFormDialog.newInstance("QuoteFormTag", "Information", "OK");
        form.setSubmitListener((source, result) -> results.add(result));
        // The tag appends results.size(), so a second show made before any result is recorded
        // would reuse the same tag.
        form.show(activity.getSupportFragmentManager(), "QuoteFormTag" + results.size());
        // Idling lets the fragment create its dialog before getDialog is read; otherwise it could
        // still be null.
        shadowOf(Looper.getMainLooper()).idle();
        return (AlertDialog) form.getDialog();
    }

    private static EditText text(AlertDialog dialog, int id) {
        return dialog.findViewById(id);
    }

    /**
     * The EditText is not always a direct child of its TextInputLayout, so this walks up the
     * parents. If no ancestor is one, parent becomes null and the loop throws.
     */
    private static TextInputLayout layoutOf(EditText edit) {
        android.view.ViewParent parent = edit.getParent();
        while (!(parent instanceof TextInputLayout)) parent = parent.getParent();
        return (TextInputLayout) parent;
    }
}
