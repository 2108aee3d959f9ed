/*
 * One click listener class for three kinds of tap, chosen by kind. Kind 0 starts picking a photo
 * for an empty contact-form slot, kind 1 clears a slot, and any other kind forwards a part click
 * to a DorraRenFragment. Kinds 0 and 1 come from the first constructor and use index as a position
 * in the fragment's photoUris array; the second constructor always sets kind 2.
 */
package app.catalog.ui;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.talrerel.osmose.android.activities.fragments.catalog.CatalogContactFormFragment;
import app.ralriria.DorraRenCategoryItem;
import app.ralriria.DorraRenFragment;
import com.talrerel.osmose.android.seguin.R;

import kotlin.jvm.internal.Intrinsics;

public final class PhotoClickListener implements View.OnClickListener {
    /**
     * 0 picks a photo, 1 removes one, any other value dispatches a part click.
     */
    public final int kind;
    public final int index;
    /**
     * Holds a PhotoSlotUi for kinds 0 and 1 and a DorraRenCategoryItem otherwise. The casts in
     * onClick assume the kind matches the constructor that was used.
     */
    public final Object photoUi;
    /**
     * A CatalogContactFormFragment or a DorraRenFragment, matching the constructor that set
     * photoUi.
     */
    public final Object owner;

    /**
     * Kind should be 0 or 1 here; any other value sends the click to the default branch, whose
     * casts expect a DorraRenFragment.
     */
    public PhotoClickListener(CatalogContactFormFragment catalogContactFormFragment, int i, PhotoSlotUi photoSlotUi, int kind) {
        this.kind = kind;
        this.owner = catalogContactFormFragment;
        this.index = i;
        this.photoUi = photoSlotUi;
    }

    public PhotoClickListener(DorraRenFragment dorraRenFragment, DorraRenCategoryItem dorraRenAdapter, int i) {
        this.kind = 2;
        this.owner = dorraRenFragment;
        this.photoUi = dorraRenAdapter;
        this.index = i;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        int i2 = this.index;
        Object obj = this.photoUi;
        switch (i) {
            case 0:
                CatalogContactFormFragment fragment = (CatalogContactFormFragment) this.owner;
                PhotoSlotUi ui = (PhotoSlotUi) obj;
                CatalogContactFormFragment.Companion dialogState = CatalogContactFormFragment.Companion;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(ui, "$photoUi");
                // Only an empty slot starts picking; tapping a slot that already has a photo does
                // nothing.
                if (fragment.photoUris[i2] == null) {
                    ui.progressIndicator.setVisibility(View.VISIBLE);
                    // The progress indicator is shown and the slot index stored on the fragment
                    // before picking starts.
                    fragment.selectedPosition = i2;
                    i0.d_2.a.getClass();
                    i0.b_2 builder = new i0.b_2(fragment);
                    builder.c = 500 * 1024L;
                    ImagePickerCallback callback = new ImagePickerCallback(fragment);
                    // Unless the builder's setting is BOTH, the callback is run at once and no
                    // chooser dialog appears.
                    if (builder.a != j0.a_2.BOTH) {
                        callback.invoke(builder.e());
                        return;
                    }
                    i0.a_2 listener = new i0.a_2(builder, callback);
                    Activity activity = builder.d;
                    Intrinsics.checkNotNullParameter(activity, "context");
                    // Otherwise a dialog offers camera and gallery choices; cancelling, the
                    // negative button and both choices all report to the same listener, and each
                    // choice also receives the dialog.
                    View inflate = LayoutInflater.from(activity).inflate(R.layout.dialog_choose_app, null);
                    AlertDialog show = new AlertDialog.Builder(activity).setTitle(R.string.title_choose_image_provider).setView(inflate).setOnCancelListener(new l0.b_2(listener)).setNegativeButton(R.string.action_cancel, new jd.b_2(2, listener)).setOnDismissListener(new l0.c_2()).show();
                    inflate.findViewById(R.id.lytCameraPick).setOnClickListener(new l0.a_2(0, listener, show));
                    inflate.findViewById(R.id.lytGalleryPick).setOnClickListener(new l0.a_2(1, listener, show));
                    return;
                }
                return;
            case 1:
                CatalogContactFormFragment fragment2 = (CatalogContactFormFragment) this.owner;
                PhotoSlotUi ui2 = (PhotoSlotUi) obj;
                CatalogContactFormFragment.Companion dialogState2 = CatalogContactFormFragment.Companion;
                Intrinsics.checkNotNullParameter(fragment2, "this$0");
                Intrinsics.checkNotNullParameter(ui2, "$photoUi");
                // The stored photo for the slot is cleared first, then the progress indicator,
                // photo and remove button are hidden; the add button is left as it is.
                fragment2.photoUris[i2] = null;
                ui2.progressIndicator.setVisibility(View.GONE);
                ui2.photo.setVisibility(View.GONE);
                ui2.removeButton.setVisibility(View.GONE);
                // The remove button's word, beside it in the slot, hides with it.
                ((View) ui2.removeButton.getParent()).findViewById(R.id.catalog_contact_form_remove_photo_word).setVisibility(View.GONE);
                return;
            default:
                DorraRenFragment dorraRenFragment = (DorraRenFragment) this.owner;
                DorraRenCategoryItem adapter = (DorraRenCategoryItem) obj;
                Intrinsics.checkNotNullParameter(dorraRenFragment, "this$0");
                Intrinsics.checkNotNullParameter(adapter, "this$1");
                // Hands the adapter and index to the fragment, which handles the part click.
                DorraRenFragment.dispatchPartClick(dorraRenFragment, adapter, i2);
                return;
        }
    }
}
