/*
 * Copies text typed into a shade-search row into that row's STRING search item and into the
 * adapter's ShadeSearch, then tells the controller. Only afterTextChanged does anything; the other
 * two callbacks just check their argument for null.
 */
package com.talrerel.osmose.android.adapters;

import android.text.Editable;
import android.text.TextWatcher;

import com.talrerel.osmose.core.model.objects.runtime.search.SearchItem;
import com.talrerel.osmose.core.model.objects.runtime.search.SearchItemString;
import com.talrerel.osmose.core.model.objects.runtime.search.shades.ShadeSearch;
import kotlin.jvm.internal.Intrinsics;
import listitems.ListItem;
import org.jetbrains.annotations.NotNull;
import app.home.ChooserController;

public final class SearchTextWatcher
        implements TextWatcher {
    public final ShadeSearchAdapter adapter;
    public final SearchItemViewHolder holder;

    public SearchTextWatcher(
            final SearchItemViewHolder holder,
            final ShadeSearchAdapter adapter) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void afterTextChanged(@NotNull final Editable text) {
        Intrinsics.checkNotNullParameter(text, "text");
        // The item is looked up by the holder's position at each change, so it follows the row if
        // rows have moved.
        final eu.davidea.flexibleadapter.items.IFlexible item = adapter.getItem(holder.getItemPosition());
        Intrinsics.checkNotNull(item);
        final Object object = ((ListItem) item).content();
        final SearchItem data = (SearchItem) object;
        SearchItem.SearchItemType it = null;
        // Null content leaves the type null, so the change is ignored.
        if (data != null) {
            it = data.type();
        }

        // Only STRING items react; the text goes to the item first.
        if (it == SearchItem.SearchItemType.STRING) {
            final SearchItemString itemString = (SearchItemString) data;
            itemString.setValue(text.toString());

            final ShadeSearch search = ShadeSearchAdapter.getShadeSearch(adapter);
            Intrinsics.checkNotNull(search);
            // The search string is read back from the item, so the search holds the same value the
            // item stored.
            search.setSearchString(itemString.value());
            ((ChooserController) ShadeSearchAdapter.getController(adapter)).onSearchChanged();
        }
    }

    @Override
    public final void beforeTextChanged(
            @NotNull final CharSequence text,
            final int start,
            final int count,
            final int after) {
        Intrinsics.checkNotNullParameter(text, "text");
    }

    @Override
    public final void onTextChanged(
            @NotNull final CharSequence text,
            final int start,
            final int before,
            final int count) {
        Intrinsics.checkNotNullParameter(text, "text");
    }
}
