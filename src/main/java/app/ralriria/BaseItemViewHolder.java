package app.ralriria;

import android.view.View;

import b3.AdapterViewHolder;
import dd.ItemAdapter;
import kotlin.jvm.internal.Intrinsics;

/**
 * Base for chooser row holders. It keeps its own final reference to the row view and always passes
 * false to the superclass flag.
 */
public abstract class BaseItemViewHolder extends AdapterViewHolder {
    public final View itemView;

    public BaseItemViewHolder(View view, ItemAdapter itemAdapter) {
        super(view, itemAdapter, false);
        Intrinsics.checkNotNullParameter(view, "itemView");
        Intrinsics.checkNotNullParameter(itemAdapter, "adapter");
        this.itemView = view;
    }
}
