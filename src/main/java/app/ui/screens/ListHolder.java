package app.ui.screens;

import android.view.View;

import lazy.LazyValue;
import showcase.BaseChooserHolder;

/**
 * Holds only content, a LazyValue built from a lookup on this holder.
 */
public final class ListHolder extends BaseChooserHolder {
    public final LazyValue content = com.bumptech.glide.d_2.m0(new ListContentLookup(this));

    public ListHolder(View view) {
        super(view);
    }
}
