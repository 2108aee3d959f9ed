/*
 * Shows one PopupItem's name, price, description and photos inside a container view, with buttons
 * that report back to a PopupListener. The details layout is inflated lazily, on the first show or
 * when a restored state is not NONE. The state field tracks the popup: NONE means nothing is
 * inflated, CREATED means inflated but hidden, and DISPLAYED means shown. show binds an item and
 * fades the container in, hideAnimated fades it out, and saveState/restoreState carry the state
 * through a Bundle under keys prefixed with the tag. Photos go through one PhotoSelectionAdapter,
 * whose pager arrows are a PopupArrows holder built on the same container.
 */
package app.popup;

import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.talrerel.osmose.android.adapters.PagerArrowsController;
import com.talrerel.osmose.android.adapters.PhotoSelectionAdapter;
import com.talrerel.osmose.android.seguin.R;
import com.talrerel.osmose.android.util.views.TalrerelImageButton;
import com.talrerel.osmose.core.model.objects.server.Photo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.navigation.ClickListener;
import app.ui.ActivityExtras;
import ui.AnimationHelper;
import ui.AnimationMode;
import app.ui.AnimationType;
import app.ui.AnimatorFactory;
import app.ui.ViewAnimator;

import showcase.BaseChooserHolder;

import text.TextFormatter;

import kotlin.collections.CollectionsKt;

import y5.PhotoStyle;

import kotlin.jvm.internal.Intrinsics;

/**
 * Popup displaying information on an item.
 */
public final class ItemPopup extends BaseChooserHolder {
    public static final int DEFAULT_INDEX = 0;
    public final PhotoSelectionAdapter adapter;
    public View background;
    public final PopupArrows arrows;
    public TalrerelImageButton closeButton;
    public final ViewGroup container;
    public TextView descriptionView;
    public TalrerelImageButton infosButton;
    public TextView nameView;
    public TextView priceView;
    public View photosView;
    /**
     * Read only inside inflateDetails, so it must be set before the details are inflated to affect
     * the background shadow.
     */
    public boolean shadowEnabled;
    /**
     * Set by restoreState. show inflates the details only when this is NONE, so restoreState is
     * expected to run before the first show.
     */
    public PopupState state;
    public final String tag;
    public TalrerelImageButton visualizeButton;

    public ItemPopup(View view, String str, Fragment fragment) {
        super(view);
        Intrinsics.checkNotNullParameter(view, "root");
        Intrinsics.checkNotNullParameter(fragment, "parent");
        // A null tag throws here.
        this.tag = str.toString();
        this.container = (ViewGroup) view;
        this.adapter = new PhotoSelectionAdapter(fragment);
        // The arrows' bundle key is prefixed with this popup's tag, which keeps it apart from the
        // arrow keys of a popup with a different tag.
        this.arrows = new PopupArrows(keyFor("PopupArrows"), this.container, R.id.item_popup_next, R.id.item_popup_previous);
    }

    public final String keyFor(String str) {
        // For example, the tag "A" and the name "PopupArrows" give "APopupArrows".
        return this.tag + str;
    }

    @Override
    public final void restoreState(Bundle bundle) {
        PopupState popupState;
        View view = this.container;
        // The container starts fully transparent and becomes visible only through the alpha
        // animations started by show.
        view.setAlpha(0.0f);
        PhotoSelectionAdapter photoSelectionAdapter = this.adapter;
        photoSelectionAdapter.setPhotoStyle(PhotoStyle.FIT_CENTER);
        photoSelectionAdapter.setQuality(Bitmap.Config.ARGB_8888);
        photoSelectionAdapter.showPlaceholder = false;
        // The adapter's display settings are applied before any photos are posted to it.
        photoSelectionAdapter.dispatchDiffUpdates();
        if (bundle != null) {
            HashMap values = ActivityExtras.values;
            String keyFor = keyFor("ITEM_POPUP_DETAILS_STATE_KEY");
            // From API 33 the typed getSerializable is used; older releases use the untyped form.
            if (Build.VERSION.SDK_INT >= 33) {
                popupState = (PopupState) bundle.getSerializable(keyFor, PopupState.class);
            } else {
                popupState = (PopupState) bundle.getSerializable(keyFor);
            }
            // A bundle that lacks the key throws instead of falling back to NONE, so saveState
            // must have written to that bundle.
            if (popupState == null) {
                throw new IllegalStateException(TextFormatter.concat("Could not retrieve ", keyFor, " serializable value."));
            }
            popupState = (PopupState) popupState;
        } else {
            popupState = PopupState.NONE;
        }
        this.state = popupState;
        // A saved CREATED or DISPLAYED state re-inflates the details, and inflateDetails also
        // restores the arrows from the same bundle.
        if (popupState != PopupState.NONE) {
            inflateDetails(bundle);
        }
    }

    /**
     * Saves the popup's state under the key that restoreState reads.
     */
    @Override
    public final void saveState(Bundle bundle) {
        bundle.putSerializable(keyFor("ITEM_POPUP_DETAILS_STATE_KEY"), this.state);
    }

    @Override // showcase.BaseChooserHolder
    public final void clear() {
        // Drops the references to the inflated views. After this, bindFrom fails its non-null
        // checks until inflateDetails runs again.
        this.nameView = null;
        this.priceView = null;
        this.descriptionView = null;
        this.photosView = null;
        this.background = null;
        PopupArrows popupArrows = this.arrows;
        popupArrows.getClass();
        this.infosButton = null;
        this.visualizeButton = null;
        this.closeButton = null;
    }

    /**
     * Requires inflateDetails to have run first, because every view used here is checked as
     * non-null. It fills the texts, replaces the adapter's photos, shows or hides the photo area
     * and the buttons according to the item, and wires each button to the listener.
     */
    public final void bindFrom(PopupListener popupListener, PopupItem popupItem) {
        TextView textView = this.nameView;
        Intrinsics.checkNotNull(textView);
        textView.setText(popupItem.name());
        String price = popupItem.price();
        // 8 is View.GONE. It becomes 0 (View.VISIBLE) below only when the item is displayable.
        int i = 8;
        // A null price hides the price line; setText(null) further down then leaves the hidden
        // view empty.
        if (price != null) {
            View view = this.priceView;
            if (view != null) {
                view.setVisibility(View.VISIBLE);
            }
        } else {
            View view2 = this.priceView;
            if (view2 != null) {
                view2.setVisibility(View.GONE);
            }
        }
        TextView textView2 = this.priceView;
        Intrinsics.checkNotNull(textView2);
        textView2.setText(price);
        TextView textView3 = this.descriptionView;
        Intrinsics.checkNotNull(textView3);
        textView3.setText(popupItem.description());
        PhotoSelectionAdapter photoSelectionAdapter = this.adapter;
        // The previous item's photos are cleared before the new list is posted, so they cannot
        // remain in the pager.
        photoSelectionAdapter.clearItems();
        List list = CollectionsKt.toList(popupItem.photos());
        List arrayList = new ArrayList();
        int i2 = 0;
        // Each photo item gets its position in the list, counted from 0. For example, three photos
        // get 0, 1 and 2.
        for (Object obj : list) {
            int i3 = i2 + 1;
            arrayList.add(photoSelectionAdapter.createPhotoItem(i2, (Photo) obj));
            i2 = i3;
        }
        photoSelectionAdapter.postItems(arrayList);
        View view3 = this.photosView;
        Intrinsics.checkNotNull(view3);
        // The photo area collapses to GONE when the item has no photos.
        view3.setVisibility(popupItem.photos().isEmpty() ? 8 : 0);
        View view4 = this.infosButton;
        Intrinsics.checkNotNull(view4);
        view4.setVisibility(popupItem.hasDatasheet() ? 0 : 8);
        // Each button's word, under it, shows and hides with it.
        ((View) view4.getParent()).findViewById(R.id.item_popup_infos_word).setVisibility(view4.getVisibility());
        View view5 = this.infosButton;
        Intrinsics.checkNotNull(view5);
        view5.setOnClickListener(new ItemClickListener(popupListener, popupItem, 0));
        View view6 = this.visualizeButton;
        Intrinsics.checkNotNull(view6);
        if (popupItem.isDisplayable()) {
            i = 0;
        }
        view6.setVisibility(i);
        ((View) view6.getParent()).findViewById(R.id.item_popup_visualize_word).setVisibility(i);
        View view7 = this.visualizeButton;
        Intrinsics.checkNotNull(view7);
        view7.setOnClickListener(new ItemClickListener(popupListener, popupItem, 1));
        View view8 = this.closeButton;
        Intrinsics.checkNotNull(view8);
        view8.setOnClickListener(new ClickListener(20, popupListener));
    }

    /**
     * Replaces whatever the container holds with a fresh details layout and caches that layout's
     * views, overwriting any earlier references.
     */
    public final void inflateDetails(Bundle bundle) {
        ViewGroup viewGroup = this.container;
        viewGroup.removeAllViews();
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.item_popup_details, viewGroup, false);
        viewGroup.addView(inflate);
        Intrinsics.checkNotNullExpressionValue(inflate, "detailsView");
        this.nameView = (TextView) inflate.findViewById(R.id.item_popup_name);
        this.priceView = (TextView) inflate.findViewById(R.id.item_popup_price);
        this.descriptionView = (TextView) inflate.findViewById(R.id.item_popup_description);
        this.photosView = inflate.findViewById(R.id.item_popup_details_photos);
        this.background = inflate.findViewById(R.id.item_popup_background);
        View view2 = this.background;
        Intrinsics.checkNotNull(view2);
        float dimensionPixelSize = view2.getResources().getDimensionPixelSize(R.dimen.button_rounded_radius);
        boolean z = this.shadowEnabled;
        // The corner radius comes from resources, and both shadow flags follow shadowEnabled as it
        // stands at inflate time.
        AnimationHelper.applyRoundedBackground(view2, dimensionPixelSize, true, true, z, z);
        // The pager in each new layout uses the popup's single adapter, so photos posted by
        // bindFrom appear in whichever layout is current.
        PagerArrowsController pagerArrowsController = new PagerArrowsController(R.id.item_popup_photos, inflate);
        pagerArrowsController.pager.setAdapter(this.adapter);
        PopupArrows popupArrows = this.arrows;
        // The arrows are reset from the bundle both before and after being attached as the
        // controller's controls. With a null bundle, each pass sets NO_ICONS and hides both arrows
        // and their words.
        popupArrows.restoreState(bundle);
        pagerArrowsController.setControls(popupArrows);
        popupArrows.restoreState(bundle);
        this.infosButton = (TalrerelImageButton) inflate.findViewById(R.id.item_popup_infos);
        this.visualizeButton = (TalrerelImageButton) inflate.findViewById(R.id.item_popup_visualize);
        this.closeButton = (TalrerelImageButton) inflate.findViewById(R.id.item_popup_close);
        // A restored DISPLAYED state is kept; NONE or CREATED becomes CREATED, which marks the
        // layout as inflated but not shown.
        this.state = this.state != PopupState.DISPLAYED ? PopupState.CREATED : PopupState.DISPLAYED;
    }

    /**
     * Returns false when nothing is shown (NONE or CREATED). Otherwise it fades the container out
     * in the given mode, sets CREATED and returns true, keeping the inflated views for the next
     * show.
     */
    public final boolean hideAnimated(AnimationMode animationMode) {
        Intrinsics.checkNotNullParameter(animationMode, "animType");
        PopupState popupState = this.state;
        if (popupState == PopupState.NONE || popupState == PopupState.CREATED) {
            return false;
        }
        View view = this.container;
        if (popupState == PopupState.DISPLAYED) {
            ViewAnimator.Companion.getClass();
            ViewAnimator animate = AnimatorFactory.animate(view, AnimationType.ALPHA_OUT);
            animate.animType = animationMode.toAnimType();
            animate.start();
            this.state = PopupState.CREATED;
            return true;
        }
        ViewAnimator.Companion.getClass();
        ViewAnimator animate2 = AnimatorFactory.animate(view, AnimationType.ALPHA_OUT);
        animate2.animType = animationMode.toAnimType();
        animate2.start();
        this.state = PopupState.CREATED;
        return true;
    }

    public final void show(PopupListener popupListener, PopupItem popupItem, AnimationMode animationMode) {
        Intrinsics.checkNotNullParameter(popupListener, "eventListener");
        Intrinsics.checkNotNullParameter(animationMode, "animType");
        // The first show inflates the details with no saved arrow state.
        if (this.state == PopupState.NONE) {
            inflateDetails(null);
        }
        PopupState popupState = PopupState.DISPLAYED;
        View view = this.container;
        // When the popup is already displayed and animation is requested, the container fades out
        // over 100 ms, and the end callback receives this popup, the listener and the item. No
        // binding happens in this branch.
        if (popupState == this.state && animationMode == AnimationMode.ANIMATE) {
            ViewAnimator.Companion.getClass();
            ViewAnimator animate = AnimatorFactory.animate(view, AnimationType.ALPHA_OUT);
            animate.duration = 100L;
            animate.onEnd = new AlphaInAnimation(this, popupListener, popupItem);
            animate.start();
        } else {
            // In every other case the item is bound at once and the container fades in, instantly
            // or animated according to the mode.
            bindFrom(popupListener, popupItem);
            ViewAnimator.Companion.getClass();
            ViewAnimator animate2 = AnimatorFactory.animate(view, AnimationType.ALPHA_IN);
            animate2.animType = animationMode.toAnimType();
            animate2.start();
        }
        // The state becomes DISPLAYED immediately, before any started animation ends.
        this.state = popupState;
    }

    /** The same, with the animation told as a ViewAnimator's type (INSTANT or animated). */
    public final void show(PopupListener popupListener, PopupItem popupItem, AnimationType animType) {
        // INSTANT maps to AnimationMode.INSTANT, and every other AnimationType maps to ANIMATE.
        show(popupListener, popupItem, animType == AnimationType.INSTANT ? AnimationMode.INSTANT : AnimationMode.ANIMATE);
    }

    public static final void bindItem(ItemPopup itemPopup, PopupListener popupListener, PopupItem popupItem) {
        itemPopup.bindFrom(popupListener, popupItem);
    }

    public static final ViewGroup containerOf(ItemPopup itemPopup) {
        return itemPopup.container;
    }
}
