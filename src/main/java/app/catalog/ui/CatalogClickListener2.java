/*
 * Click handler shared by two fragments, with the branch chosen by caseIndex. Case 0 stores an
 * item count in the catalog controller's parametric cache and reloads the item-count fragment. Any
 * other index queues a smooth scroll on a chooser fragment. The fragment and the int value are
 * fixed at construction, so one instance serves one button or row.
 */
package app.catalog.ui;

import android.view.View;

import app.chooser.actions.SmoothScroll;
import app.catalog.ParametricSetting;
import checks.NullChecks;
import com.talrerel.osmose.android.activities.fragments.BaseFragment;
import com.talrerel.osmose.android.activities.fragments.catalog.CatalogParametricItemCountFragment;
import com.talrerel.osmose.android.activities.fragments.visualization.choosers.navigation.content.leaf.ChooserItems_Base;
import app.home.CatalogFragmentState;

public final class CatalogClickListener2 implements View.OnClickListener
{
    /**
     * Selects the branch in onClick. Only 0 is special; every other value takes the scroll branch.
     */
    public final int caseIndex;
    public final BaseFragment fragment;
    /**
     * An item count for case 0, a list position for every other case.
     */
    public final int value;

    public CatalogClickListener2(final BaseFragment fragment, final int value, final int caseIndex) {
        this.caseIndex = caseIndex;
        this.fragment = fragment;
        this.value = value;
    }

    @Override
    public final void onClick(final View view) {
        switch (this.caseIndex) {
            case 0: {
                final CatalogParametricItemCountFragment itemCountFragment = (CatalogParametricItemCountFragment)this.fragment;
                final int itemCount = this.value;
                NullChecks.checkParameterNotNull(itemCountFragment, "this$0");
                final Object controller = itemCountFragment.getController3();
                NullChecks.checkNotNull(controller);
                ((CatalogFragmentState)controller).parametricState.cache.setItemValue(ParametricSetting.ITEM_COUNT, itemCount);
                // The count goes to the controller cache and then through the static setter, both
                // before reloadItems runs.
                CatalogParametricItemCountFragment.setItemCount(itemCount);
                CatalogParametricItemCountFragment.reloadItems(itemCountFragment);
                return;
            }
            default: {
                final BaseFragment chooser = (ChooserItems_Base)this.fragment;
                final int position = this.value;
                NullChecks.checkParameterNotNull(chooser, "this$0");
                // Queues a SmoothScroll to the given position on the chooser's viewLifecycleHelper
                // instead of scrolling inside the click.
                chooser.viewLifecycleHelper.post(new SmoothScroll(position));
                return;
            }
        }
    }
}
