/*
 * Attaches a listener to a shade-search row's input, chosen by mode: 0 gives the checkbox a
 * CheckedChangeListener in mode 0, and any other mode adds a SearchTextWatcher to the text input.
 */
package com.talrerel.osmose.android.adapters;

import android.widget.CompoundButton;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

public final class ListenerSetupRunnable
        implements Runnable {
    public final int mode;
    public final ShadeSearchAdapter parent;
    public final SearchItemViewHolder holder;

    public ListenerSetupRunnable(
            final SearchItemViewHolder holder,
            final ShadeSearchAdapter parent,
            final int mode) {
        this.mode = mode;
        this.parent = parent;
        this.holder = holder;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0: {
                Intrinsics.checkNotNullParameter(holder, "this$0");
                Intrinsics.checkNotNullParameter(parent, "this$1");
                CompoundButton checkBox = holder.checkBox;
                Intrinsics.checkNotNull(checkBox);
                // setOnCheckedChangeListener replaces any listener set earlier on this checkbox.
                checkBox.setOnCheckedChangeListener(new CheckedChangeListener(0, parent, holder));
                return;
            }
            default: {
                Intrinsics.checkNotNullParameter(holder, "this$0");
                Intrinsics.checkNotNullParameter(parent, "this$1");
                TextView textView = holder.userStringInput;
                Intrinsics.checkNotNull(textView);
                // addTextChangedListener adds rather than replaces, so each run on the same holder
                // registers another watcher.
                textView.addTextChangedListener(new SearchTextWatcher(holder, parent));
                return;
            }
        }
    }
}
