/*
 * View holder for the homepage slide. bindViews looks up the photo, the shortcut container and two
 * guidelines by id and stores them in fields that stay null until then. The photo and container
 * getters throw UninitializedPropertyAccessException if read before bindViews has run, so binding
 * must come first. isCompact reads a boolean resource, so it follows the device configuration, not
 * any bound view.
 */
package app.home2;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.Guideline;

import com.talrerel.osmose.android.seguin.R;
import com.talrerel.osmose.android.util.views.TalrerelImageView;

import showcase.BaseChooserHolder;

public final class HomepageViewHolder extends BaseChooserHolder {

    public TalrerelImageView photo;

    /**
     * The two guidelines are public fields with no checked getters, so reading them before
     * bindViews gives null rather than an exception.
     */
    public Guideline verticalGuide;

    public LinearLayout shortcutContainer;

    public Guideline horizontalGuide;

    public HomepageViewHolder(final View root) {
        super(root);
    }

    @Override
    public final void bindViews(Bundle savedInstanceState) {
        // findView's result is cast straight to the expected type; a wrong view type throws
        // ClassCastException, and a missing view fails the null check that follows.
        final TalrerelImageView view = (TalrerelImageView) findView(R.id.fragment_homepage_photo);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "<set-?>");
        this.photo = view;

        final LinearLayout layout = (LinearLayout) findView(R.id.fragment_homepage_shortcuts);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(layout, "<set-?>");
        this.shortcutContainer = layout;

        final Guideline horizontalGuideline = (Guideline) findView(R.id.fragment_homepage_shortcuts_horizontal_guide);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(horizontalGuideline, "<set-?>");
        this.horizontalGuide = horizontalGuideline;

        final Guideline verticalGuideline = (Guideline) findView(R.id.fragment_homepage_shortcuts_vertical_guide);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(verticalGuideline, "<set-?>");
        this.verticalGuide = verticalGuideline;
    }

    /**
     * True in landscape, where the screen has little height: the shortcuts then go in one row.
     */
    public final boolean isCompact() {
        // The value comes from R.bool.is_landscape, so it changes with the resource qualifiers
        // when the configuration changes.
        return getResources().getBoolean(R.bool.is_landscape);
    }

    public final TalrerelImageView getPhoto() {
        TalrerelImageView talrerelImageView = this.photo;
        if (talrerelImageView != null) {
            return talrerelImageView;
        }
        // Reached only when bindViews has not run; the call always throws, so throw null is never
        // reached.
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("photo");
        throw null;
    }

    public final LinearLayout getShortcutContainer() {
        LinearLayout linearLayout = this.shortcutContainer;
        if (linearLayout != null) {
            return linearLayout;
        }
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("shortcutContainer");
        throw null;
    }
}
