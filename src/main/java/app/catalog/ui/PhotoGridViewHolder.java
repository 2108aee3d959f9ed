/*
 * Holds the views of a contact form: title, sentence, add-photos label, validate button, and pairs
 * of text-input layouts and fields for company, first and last name, email, street, postal code,
 * city and wish, plus four photo slots. Each Lazy looks its view up only on first read, while the
 * photo-slot map is built as soon as the holder is constructed.
 */
package app.catalog.ui;

import android.view.View;

import showcase.BaseChooserHolder;
import com.talrerel.osmose.android.seguin.R;
import com.talrerel.osmose.android.util.views.TalrerelImageButton;
import com.talrerel.osmose.android.util.views.TalrerelImageView;
import com.talrerel.osmose.android.util.views.TalrerelProgressBar;
import com.talrerel.osmose.android.util.views.TalrerelButton;
import com.talrerel.osmose.android.util.views.TalrerelEditText;
import com.talrerel.osmose.android.util.views.TalrerelTextView;
import com.google.android.material.textfield.TextInputLayout;

import java.util.Map;

import kotlin.Lazy;
import kotlin.Pair;

public final class PhotoGridViewHolder extends BaseChooserHolder {
    /**
     * Each Lazy wraps a provider given this holder, so the lookup happens at first read of its
     * value, not during construction.
     */
    public final Lazy<TextInputLayout> companyLayout = kotlin.LazyKt.lazy(new ContactFormCompanyLayoutProvider(this));
    public final Lazy<TalrerelTextView> title = kotlin.LazyKt.lazy(new ContactFormTitleLookup(this));
    public final Lazy<TalrerelEditText> companyInput = kotlin.LazyKt.lazy(new ContactFormCompanyEditTextProvider(this));
    public final Lazy<TalrerelTextView> sentence = kotlin.LazyKt.lazy(new ContactFormPresentationLookup(this));
    /**
     * Built eagerly as a field initializer, so all sixteen findView calls run during construction.
     * Key 0 holds the views whose ids end in 1, up to key 3 for those ending in 4; each slot
     * passes photo, add button, remove button and loading indicator in the order PhotoSlotUi's
     * constructor expects. A lookup that yields null makes that constructor throw.
     */
    public final Map<Integer, PhotoSlotUi> photoSlots = kotlin.collections.MapsKt.mapOf(new Pair[]{new Pair(0, new PhotoSlotUi((TalrerelImageView) findView(R.id.catalog_contact_form_photo_1), (TalrerelImageButton) findView(R.id.catalog_contact_form_add_photo_1), (TalrerelImageButton) findView(R.id.catalog_contact_form_remove_photo_1), (TalrerelProgressBar) findView(R.id.catalog_contact_form_photo_loading_1))), new Pair(1, new PhotoSlotUi((TalrerelImageView) findView(R.id.catalog_contact_form_photo_2), (TalrerelImageButton) findView(R.id.catalog_contact_form_add_photo_2), (TalrerelImageButton) findView(R.id.catalog_contact_form_remove_photo_2), (TalrerelProgressBar) findView(R.id.catalog_contact_form_photo_loading_2))), new Pair(2, new PhotoSlotUi((TalrerelImageView) findView(R.id.catalog_contact_form_photo_3), (TalrerelImageButton) findView(R.id.catalog_contact_form_add_photo_3), (TalrerelImageButton) findView(R.id.catalog_contact_form_remove_photo_3), (TalrerelProgressBar) findView(R.id.catalog_contact_form_photo_loading_3))), new Pair(3, new PhotoSlotUi((TalrerelImageView) findView(R.id.catalog_contact_form_photo_4), (TalrerelImageButton) findView(R.id.catalog_contact_form_add_photo_4), (TalrerelImageButton) findView(R.id.catalog_contact_form_remove_photo_4), (TalrerelProgressBar) findView(R.id.catalog_contact_form_photo_loading_4)))});
    public final Lazy<TalrerelButton> validateButton = kotlin.LazyKt.lazy(new ContactFormValidateButtonLookup(this));
    public final Lazy<TextInputLayout> firstNameLayout = kotlin.LazyKt.lazy(new ContactFirstNameLayoutProvider(this));
    public final Lazy<TalrerelTextView> addPhotosLabel = kotlin.LazyKt.lazy(new ContactAddPhotosTitleProvider(this));
    public final Lazy<TalrerelEditText> firstNameInput = kotlin.LazyKt.lazy(new ContactFirstNameEditTextProvider(this));
    public final Lazy<TextInputLayout> lastNameLayout = kotlin.LazyKt.lazy(new ContactLastNameLayoutProvider(this));
    public final Lazy<TalrerelEditText> lastNameInput = kotlin.LazyKt.lazy(new ContactLastNameEditTextProvider(this));
    public final Lazy<TextInputLayout> emailLayout = kotlin.LazyKt.lazy(new ContactFormEmailLayoutProvider(this));
    public final Lazy<TalrerelEditText> emailInput = kotlin.LazyKt.lazy(new ContactFormEmailEditTextProvider(this));
    public final Lazy<TextInputLayout> streetLayout = kotlin.LazyKt.lazy(new ContactFormStreetLayoutLookup(this));
    public final Lazy<TalrerelEditText> streetInput = kotlin.LazyKt.lazy(new ContactFormStreetEditTextLookup(this));
    public final Lazy<TextInputLayout> postalCodeLayout = kotlin.LazyKt.lazy(new ZipcodeInputLayoutProvider(this));
    public final Lazy<TalrerelEditText> postalCodeInput = kotlin.LazyKt.lazy(new ZipcodeEditTextProvider(this));
    public final Lazy<TextInputLayout> cityLayout = kotlin.LazyKt.lazy(new ContactCityLayoutProvider(this));
    public final Lazy<TalrerelEditText> cityInput = kotlin.LazyKt.lazy(new ContactCityEditTextProvider(this));
    public final Lazy<TextInputLayout> wishLayout = kotlin.LazyKt.lazy(new WishInputLayoutProvider(this));
    public final Lazy<TalrerelEditText> wishInput = kotlin.LazyKt.lazy(new ContactFormWishEditTextLookup(this));

    /**
     * Field initializers, including the photo-slot lookups, run only after this super call
     * returns.
     */
    public PhotoGridViewHolder(View view) {
        super(view);
    }
}
