/*
 * One checked-change listener class serves two uses, picked by mode, with first and second holding
 * different objects in each. Mode 0, attached to a search row's checkbox by ListenerSetupRunnable,
 * takes first as a ShadeSearchAdapter and second as a SearchItemViewHolder and toggles a tag in
 * the adapter's ShadeSearch. Any other mode takes first as a Function2 callback and second as a
 * SwitchItem, forwards the change and then refreshes the item's stored value.
 */
package com.talrerel.osmose.android.adapters;

import android.content.Context;
import android.widget.CompoundButton;

import com.talrerel.osmose.core.model.objects.runtime.search.SearchItem;
import com.talrerel.osmose.core.model.objects.runtime.search.SearchItemBasic;
import com.talrerel.osmose.core.model.objects.runtime.search.shades.ShadeSearch;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import listitems.ListItem;
import app.home.ChooserController;
import app.ui.items.SwitchItem;

public final class CheckedChangeListener
        implements CompoundButton.OnCheckedChangeListener {
    public final Object first;
    public final Object second;
    public final int mode;

    public CheckedChangeListener(
            final int mode,
            final Object first,
            final Object second) {
        this.mode = mode;
        this.first = first;
        this.second = second;
    }

    @Override
    public void onCheckedChanged(final CompoundButton button, final boolean checked) {
        switch (mode) {
            case 0:
                Object tmp = first;
                ShadeSearchAdapter adapter = (ShadeSearchAdapter) tmp;
                tmp = second;
                SearchItemViewHolder holder = (SearchItemViewHolder) tmp;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(holder, "this$1");
                // The item is looked up by the holder's position at click time, so it follows the
                // row if rows have moved since binding.
                eu.davidea.flexibleadapter.items.IFlexible item = adapter.getItem(holder.getItemPosition());
                Intrinsics.checkNotNull(item);
                tmp = ((ListItem) item).content();

                final SearchItem data = (SearchItem) tmp;
                final SearchItem.SearchItemType type;
                // Null content gives a null type, which matches no case and is ignored.
                if (data == null) {
                    type = null;
                } else {
                    type = data.type();
                }
                // Only BASIC items react; the item's own selected flag is updated before the
                // search.
                if (type == SearchItem.SearchItemType.BASIC) {
                    SearchItemBasic itemBasic = (SearchItemBasic) data;
                    itemBasic.setSelected(checked);
                    if (checked) {
                        final ShadeSearch search = ShadeSearchAdapter.getShadeSearch(adapter);
                        Intrinsics.checkNotNull(search);
                        // Checking adds the pair of the item's position and tag id; unchecking
                        // removes the same pair, so toggling twice leaves the search unchanged.
                        search.addTag(itemBasic.position, itemBasic.tag().id());
                    } else {
                        final ShadeSearch search = ShadeSearchAdapter.getShadeSearch(adapter);
                        Intrinsics.checkNotNull(search);
                        search.removeTag(itemBasic.position, itemBasic.tag().id());
                    }
                    ((ChooserController) ShadeSearchAdapter.getController(adapter)).onSearchChanged();
                }
                break;
            default:
                Function2 tmp2 = (Function2) first;
                SwitchItem item2 = (SwitchItem) second;
                Intrinsics.checkNotNullParameter(tmp2, "$changeListener");
                Intrinsics.checkNotNullParameter(item2, "this$0");
                Intrinsics.checkNotNullExpressionValue(button, "buttonView");
                // The callback runs first; then checked is re-read from the item's getter with the
                // button's context, so it holds what the getter reports rather than the button's
                // state.
                tmp2.invoke(button, checked);
                Context context = button.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "buttonView.context");
                item2.checked = (Boolean) item2.getter.invoke(context);
        }
    }
}
