/*
 * View holder for the chooser's search panel. bindViews looks up the search area, its recycler,
 * the apply and reset buttons and the navigation container, and gives the container the id
 * reported by the navigation. animateNavigation then fades that container in or out. bindViews
 * must run before animateNavigation, which throws while the container is unset.
 */
package ui.chooser.search;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talrerel.osmose.android.activities.fragments.visualization.choosers.navigation.ChooserNavigation_Base;
import com.talrerel.osmose.android.seguin.R;

import app.ui.AnimationType;
import app.ui.AnimatorFactory;
import app.ui.ViewAnimator;

import kotlin.jvm.internal.Intrinsics;

import showcase.BaseChooserHolder;

public final class SearchPanelHolder extends BaseChooserHolder {
    public final ChooserNavigation_Base navigation;
    /**
     * These view fields stay null until bindViews assigns them.
     */
    public RecyclerView searchRecycler;
    public View searchView;
    public TextView applyButton;
    public View resetButton;
    public View navigationContainer;

    public SearchPanelHolder(ChooserNavigation_Base chooserNavigation, View view) {
        super(view);
        Intrinsics.checkNotNullParameter(view, "root");
        this.navigation = chooserNavigation;
    }

    @Override
    public final void bindViews(Bundle bundle) {
        // Each lookup is checked for null, so a layout lacking any of these ids makes bindViews
        // throw.
        View search = findView(R.id.fragment_part_chooser_search);
        Intrinsics.checkNotNullParameter(search, "<set-?>");
        this.searchView = search;
        RecyclerView recyclerView = (RecyclerView) findView(R.id.fragment_part_chooser_search_recycler);
        Intrinsics.checkNotNullParameter(recyclerView, "<set-?>");
        this.searchRecycler = recyclerView;

        TextView textView = (TextView) findView(R.id.fragment_part_chooser_search_apply);
        Intrinsics.checkNotNullParameter(textView, "<set-?>");
        this.applyButton = textView;
        View reset = findView(R.id.fragment_part_chooser_search_reset);
        Intrinsics.checkNotNullParameter(reset, "<set-?>");
        this.resetButton = reset;
        this.navigationContainer = findView(R.id.fragment_part_chooser_navigation_container);
        View view = this.navigationContainer;
        if (view != null) {
            // The container takes the navigation's container id, replacing the id it had in the
            // layout.
            view.setId(this.navigation.getContainerId());
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("navigationContainer");
            throw null;
        }
    }

    public final void animateNavigation(AnimationType animationType2, boolean visible) {
        Intrinsics.checkNotNullParameter(animationType2, "animationType");
        AnimatorFactory animatorFactory = ViewAnimator.Companion;
        View view = this.navigationContainer;
        if (view != null) {

            animatorFactory.getClass();
            AnimationType animationType = AnimationType.ALPHA_OUT;
            // visible picks the effect, ALPHA_IN when true and ALPHA_OUT when false. The caller's
            // animationType is set on the animator separately as its animType.
            if (visible) {
                animationType = AnimationType.ALPHA_IN;
            }
            ViewAnimator animator = AnimatorFactory.create(view, animationType);
            animator.animType = animationType2;
            animator.start();
            return;
        }
        // Reached when bindViews has not yet set the container.
        Intrinsics.throwUninitializedPropertyAccessException("navigationContainer");
        throw null;
    }
}
