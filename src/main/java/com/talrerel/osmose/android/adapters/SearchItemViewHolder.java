/*
 * Finds the views of a search row for its item type. BASIC rows get a switch, STRING rows get a
 * label and a text input, MULTIPLE_SUBITEM rows use the root view as the checkbox, and SEPARATOR
 * rows get none. Fields for other types stay null, so callers must read only the fields their type
 * fills.
 */
package com.talrerel.osmose.android.adapters;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;

import com.talrerel.osmose.android.seguin.R;
import com.talrerel.osmose.core.model.objects.runtime.search.SearchItem;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import com.talrerel.osmose.android.adapters.BaseViewHolder;

public final class SearchItemViewHolder extends BaseViewHolder {

    public TextView label;

    public EditText userStringInput;

    public CheckBox checkBox;

    public SwitchCompat switchView;

    public SearchItemViewHolder(@NonNull View itemView, @NonNull FlexibleAdapter adapter) {
        super(itemView, adapter);
    }

    public SearchItemViewHolder(ShadeSearchAdapter searchAdapter,
                                @NonNull View itemView,
                                @NonNull SearchItem.SearchItemType type,
                                @NonNull FlexibleAdapter adapter) {
        this(itemView, adapter);
        switch (type) {
            case BASIC:
                switchView = itemView.findViewById(R.id.item_search_switch);
                // Listener setup is posted to the view's message queue, so it runs after
                // construction returns. The codes 0 and 1 are passed as they stand.
                switchView.post(new ListenerSetupRunnable(this, searchAdapter, 0));
                break;
            case STRING:
                label = itemView.findViewById(R.id.item_search_label);
                userStringInput = itemView.findViewById(R.id.item_search_user_string);
                userStringInput.post(new ListenerSetupRunnable(this, searchAdapter, 1));
                break;
            case MULTIPLE_SUBITEM:
                // The row's root view must itself be a CheckBox, or this cast throws.
                checkBox = (CheckBox) itemView;
                break;
            case SEPARATOR:
                break;
            default:
                throw new IllegalArgumentException("Unsupported about item type");
        }
    }
}
