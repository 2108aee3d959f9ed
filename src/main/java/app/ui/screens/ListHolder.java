/*
 * Holds a list screen's RecyclerView as a lazy value, built by ListContentLookup on first access
 * and reused after that.
 */
package app.ui.screens;

import android.view.View;

import kotlin.Lazy;
import showcase.BaseChooserHolder;

public final class ListHolder extends BaseChooserHolder {
    public final Lazy<androidx.recyclerview.widget.RecyclerView> content = kotlin.LazyKt.lazy(new ListContentLookup(this));

    public ListHolder(View view) {
        super(view);
    }
}
