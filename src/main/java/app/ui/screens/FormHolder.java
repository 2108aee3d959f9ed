package app.ui.screens;

import android.os.Bundle;
import android.view.View;

import lazy.LazyValue;
import showcase.BaseChooserHolder;

public final class FormHolder extends BaseChooserHolder {
    public final LazyValue toolbar = com.bumptech.glide.d_2.m0(new FormToolbarLookup(this));
    public final LazyValue container = com.bumptech.glide.d_2.m0(new FormContainerLookup(this));
    public final LazyValue recycler = com.bumptech.glide.d_2.m0(new FormRecyclerLookup(this));

    public FormHolder(View view) { super(view); }

    /**
     * This empty override reads none of the three lazy fields and ignores savedInstanceState.
     */
    @Override
    public final void bind(Bundle savedInstanceState) {
    }
}
