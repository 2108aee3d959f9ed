/*
 * View holder for the slides content: its RecyclerView and a second view are each found lazily on
 * first use, through getter objects that receive this holder.
 */
package app.home2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import showcase.BaseChooserHolder;

public final class ContentViewHolder extends BaseChooserHolder {
    public final kotlin.Lazy<RecyclerView> firstLazy;
    public final kotlin.Lazy<View> secondLazy;

    public ContentViewHolder(View view) {
        super(view);
        this.firstLazy = kotlin.LazyKt.lazy(new HomeSlidesRecyclerGetter(this));
        this.secondLazy = kotlin.LazyKt.lazy(new HomeSlidesEmptyViewGetter(this));
    }

    /**
     * Whether the slides panel is wide enough for two columns (on tablets).
     */
    public final boolean isWide() {
        // Delegates wholly to the base holder's isTablet check; no width is measured here.
        return isTablet();
    }
}
