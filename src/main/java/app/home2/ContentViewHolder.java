package app.home2;

import android.view.View;

import showcase.BaseChooserHolder;

public final class ContentViewHolder extends BaseChooserHolder {
    public final vf.s_2 firstLazy;
    public final vf.s_2 secondLazy;

    /**
     * Both getters are built from this holder at construction and are never reassigned.
     */
    public ContentViewHolder(View view) {
        super(view);
        this.firstLazy = com.bumptech.glide.d_2.m0(new HomeSlidesRecyclerGetter(this));
        this.secondLazy = com.bumptech.glide.d_2.m0(new HomeSlidesEmptyViewGetter(this));
    }
}
