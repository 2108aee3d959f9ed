/*
 * One listener class handles three click actions, and its int kind picks which one runs. Kind 0
 * shows a single-button price dialog from a cart fragment. Kind 1 shows the same kind of dialog
 * through a navigation fragment's active fragment manager. Every other kind animates an actions
 * view and wires the close-menu function into a tutorial view holder. Each branch casts the three
 * Object slots to its own types, so a caller that stores other types gets a ClassCastException at
 * click time.
 */
package app.ui.screens;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.catalog.Startable;
import app.dialogs.SingleButtonDialog;
import app.home.CatalogFragmentState;
import app.home.NavigationFragment;
import app.ui.AnimationType;
import app.ui.AnimatorFactory;
import app.ui.ViewAnimator;
import app.visualization.ActionMenuClickListener;
import app.visualization.VisualizationTutoViewHolder;

import com.talrerel.osmose.android.activities.fragments.CartFragment;
import com.talrerel.osmose.android.seguin.R;
import com.talrerel.osmose.core.model.objects.runtime.Configuration;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * OnClickListeners bound to views.
 */
public final class ActionClickListener implements View.OnClickListener {
    // Selects which of the click actions below is performed.
    public final int kind;
    /**
     * Holds the cart summary holder for kind 0, the catalog controller for kind 1 and the actions
     * view for any other kind.
     */
    public final Object first;
    /**
     * Holds the price text used as the dialog body for kinds 0 and 1, and the tutorial view holder
     * for any other kind.
     */
    public final Object second;
    /**
     * Holds the cart fragment for kind 0, the configuration for kind 1 and the close-menu function
     * for any other kind.
     */
    public final Object third;

    /**
     * The arguments are stored in order, so obj, obj2 and obj3 land in first, second and third.
     */
    public ActionClickListener(int i, Object obj, Object obj2, Object obj3) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        Object obj = this.third;
        Object obj2 = this.second;
        // The slots are read back in reverse, so obj3 is the constructor's first argument and obj
        // is its third.
        Object obj3 = this.first;
        switch (i) {
            case 0: {
                CartSummaryViewHolder withView = (CartSummaryViewHolder) obj3;
                String priceInformation = (String) obj2;
                Fragment fragment = (CartFragment) obj;
                Intrinsics.checkNotNullParameter(withView, "$this_withView");
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // The dialog goes on the fragment's child fragment manager under the tag
                // "CartPriceDetail", so it belongs to that fragment.
                SingleButtonDialog
                        .SingleButtonDialogCompanion
                        .newInstance(
                                com.bumptech.glide.c_2.r(withView, R.string.price),
                                priceInformation,
                                com.bumptech.glide.c_2.r(withView, R.string.ok)
                        )
                        .show(fragment.getChildFragmentManager(), "CartPriceDetail");
                return;
            }
            case 1: {
                Startable catalogController = (Startable) obj3;
                Configuration configuration = (Configuration) obj;
                String priceInformation = (String) obj2;
                Intrinsics.checkNotNullParameter(catalogController, "$catalogController");
                Intrinsics.checkNotNullParameter(configuration, "$configuration");
                // This cast requires the controller to be a CatalogFragmentState; any other
                // Startable throws ClassCastException here.
                NavigationFragment navigationFragment = (CatalogFragmentState) catalogController;
                Intrinsics.checkNotNullParameter(priceInformation, "priceInformation");
                FragmentManager fragmentManager = navigationFragment.activeFragmentManager();
                // If there is no active fragment manager, the click does nothing and no dialog is
                // shown.
                if (fragmentManager != null) {
                    SingleButtonDialog
                            .SingleButtonDialogCompanion
                            .newInstance(
                                    com.bumptech.glide.c_2.q(navigationFragment, R.string.price),
                                    priceInformation,
                                    com.bumptech.glide.c_2.q(navigationFragment, R.string.ok)
                            )
                            .show(fragmentManager, "DatasheetPriceDetail");
                }
                return;
            }
            default: {
                // Every kind other than 0 or 1 reaches this branch, including negative values.
                View actions = (View) obj3;
                VisualizationTutoViewHolder holder = (VisualizationTutoViewHolder) obj2;
                Function0 closeMarkerMenu = (Function0) obj;
                Intrinsics.checkNotNullParameter(holder, "this$0");
                Intrinsics.checkNotNullParameter(closeMarkerMenu, "$closeMarkerMenu");
                AnimatorFactory factory = ViewAnimator.factory;
                Intrinsics.checkNotNullExpressionValue(actions, "actions");
                // The helper gets the actions view, the shared ViewAnimator.factory and
                // FROM_SIDE_VERTICAL. The check above makes a null view fail before this call.
                com.google.android.material.color.utilities.a_2.u(factory, actions, AnimationType.FROM_SIDE_VERTICAL);
                View main2 = holder.main;
                // Only an initialized main gets the close listener, and closeMarkerMenu is then
                // stored as the holder's onCloseCallback, so both use the same function.
                if (main2 != null) {
                    main2.setOnClickListener(new ActionMenuClickListener(closeMarkerMenu, 1));
                    holder.onCloseCallback = closeMarkerMenu;
                    return;
                }
                // An unset main throws UninitializedPropertyAccessException naming "main". That
                // call never returns, so the next line is never reached.
                Intrinsics.throwUninitializedPropertyAccessException("main");
                throw null;
            }
        }
    }

    /**
     * Fills the kind 1 slots directly: controller in first, price text in second and configuration
     * in third, matching what case 1 reads back.
     */
    public ActionClickListener(Startable catalogController, Configuration configuration, String priceInformation) {
        this.kind = 1;
        this.first = catalogController;
        this.third = configuration;
        this.second = priceInformation;
    }
}
