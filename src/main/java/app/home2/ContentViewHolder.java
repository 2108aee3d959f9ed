package app.home2;

import android.view.View;

import showcase.BaseChooserHolder;

public final class ContentViewHolder extends BaseChooserHolder {
    public final kotlin.Lazy firstLazy;
    public final kotlin.Lazy secondLazy;

    /**
     * Both getters are built from this holder at construction and are never reassigned.
     */
    public ContentViewHolder(View view) {
        super(view);
        this.firstLazy = kotlin.LazyKt.lazy(new HomeSlidesRecyclerGetter(this));
        this.secondLazy = kotlin.LazyKt.lazy(new HomeSlidesEmptyViewGetter(this));
    }
}
