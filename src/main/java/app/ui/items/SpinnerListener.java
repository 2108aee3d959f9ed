/*
 * Selection listener that forwards each spinner event to a caller-supplied delegate. It then
 * resynchronises the owning SpinnerItem's selected index by calling the item's getter with the
 * spinner's context.
 */
package app.ui.items;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class SpinnerListener implements AdapterView.OnItemSelectedListener {
    public final AdapterView.OnItemSelectedListener delegate;
    public final SpinnerItem owner;

    public SpinnerListener(AdapterView.OnItemSelectedListener onItemSelectedListener, SpinnerItem spinnerItem) {
        this.delegate = onItemSelectedListener;
        this.owner = spinnerItem;
    }

    @Override
    public final void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        // Throws if the parent is null, before the delegate is reached.
        Intrinsics.checkNotNullParameter(adapterView, "parent");
        // The view may be null (a spinner with no row laid out, as after a rebuild); the delegate
        // is told all the same.
        this.delegate.onItemSelected(adapterView, view, position, id);
        // The index is read back only after the delegate has run, so any change the delegate made
        // to the state the getter reads is picked up.
        SpinnerItem spinnerItem = this.owner;
        Function1 getter = SpinnerItem.getGetter(spinnerItem);
        Context context = adapterView.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "parent.context");
        SpinnerItem.setSelectedIndex(spinnerItem, ((Number) getter.invoke(context)).intValue());
    }

    @Override
    public final void onNothingSelected(AdapterView<?> adapterView) {
        Intrinsics.checkNotNullParameter(adapterView, "parent");
        // With nothing selected, the index is still re-read from the getter rather than cleared.
        this.delegate.onNothingSelected(adapterView);
        SpinnerItem spinnerItem = this.owner;
        Function1 getter = SpinnerItem.getGetter(spinnerItem);
        Context context = adapterView.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "parent.context");
        SpinnerItem.setSelectedIndex(spinnerItem, ((Number) getter.invoke(context)).intValue());
    }
}
