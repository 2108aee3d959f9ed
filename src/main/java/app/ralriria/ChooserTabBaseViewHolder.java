package app.ralriria;

import android.view.View;

import b3.AdapterViewHolder;
import dd.ItemAdapter;
import kotlin.jvm.internal.Intrinsics;

/**
 * Base for chooser tab holders. It keeps its own reference to the row view and uses the
 * two-argument superclass constructor.
 */
public abstract class ChooserTabBaseViewHolder extends AdapterViewHolder {
    public final View itemView;

    public ChooserTabBaseViewHolder(View view, ItemAdapter itemAdapter) {
        super(view, itemAdapter);
        Intrinsics.checkNotNullParameter(view, "itemView");
        Intrinsics.checkNotNullParameter(itemAdapter, "adapter");
        this.itemView = view;
    }
}
