/*
 * Holds the views of a furniture description page and builds its detail rows. The recycler view,
 * image and title label are looked up lazily on first access. holderPool is given the context in
 * onInit, supplies a BASIC MoreInfoHolder for each addDetailRow call, and has p called on it in
 * onDestroyView, so rows should only be added between those two calls. shiftImageUp moves the
 * image up by half of each scroll offset, but never below its resting place.
 */
package app.furniture;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.talrerel.osmose.android.seguin.R;
import com.talrerel.osmose.android.util.views.TalrerelImageView;
import com.talrerel.osmose.android.util.views.TalrerelTextView;

import showcase.BaseChooserHolder;

import kotlin.jvm.internal.Intrinsics;

/**
 * Furniture description view.
 */
public final class FurnitureDescriptionHolder extends BaseChooserHolder {
    /**
     * Each lazy view is resolved on its first getter call, so the root must already hold that view
     * by then.
     */
    public final kotlin.Lazy recyclerView$delegate = kotlin.LazyKt.lazy(
            new DescriptionRecyclerProvider(this)
    );
    public final kotlin.Lazy image$delegate = kotlin.LazyKt.lazy(
            new DescriptionPhotoProvider(this)
    );
    public final kotlin.Lazy titleLabel$delegate = kotlin.LazyKt.lazy(
            new DescriptionBackgroundProvider(this)
    );
    public final android.support.v4.media.m_2 holderPool = new android.support.v4.media.m_2(
            18
    );

    public FurnitureDescriptionHolder(View root) {
        super(root);
        Intrinsics.checkNotNullParameter(root, "root");
    }

    @Override
    public final void onInit(Bundle savedInstanceState) {
        Context context = this.containerView.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "root.context");
        this.holderPool.s(context);
    }

    public final void addDetailRow(
            ViewGroup container, String info, int drawableId, String value, boolean isSymbolName
    ) {
        // The drawable goes in the first of three drawable slots, and the other two are set to 0.
        MoreInfoHolder holder = holderPool.v(container, MoreInfoItemType.BASIC);
        holder.label.setText(info);
        holder.label.setDrawableIds(drawableId, 0, 0);
        // Symbol names get the numeric font, and all other values get the general font.
        String familyName = com.bumptech.glide.c_2.r(
                this,
                isSymbolName ? R.string.font_numeric : R.string.font_general
        );
        TalrerelTextView textView = holder.value;
        textView.setFont(familyName);
        holder.value.setText(value);
        // Each call appends one row after the existing children.
        container.addView(holder.itemView);
    }

    @Override
    public final void onDestroyView() {
        android.support.v4.media.m_2 pool = this.holderPool;
        pool.p();
    }

    /**
     * Whether the datasheet is wide enough to lay its detail rows in two columns: in landscape
     * (R.bool.is_landscape).
     */
    public final boolean getSplitColumns() {
        return getResources().getBoolean(R.bool.is_landscape);
    }

    public final TalrerelImageView getImage() {
        return (TalrerelImageView) this.image$delegate.getValue();
    }

    public final RecyclerView getRecyclerView() {
        return (RecyclerView) this.recyclerView$delegate.getValue();
    }

    /**
     * 8 is View.GONE, so a hidden image keeps its translation. Starting from 0 with offset 40, the
     * image moves to -20. An offset of -100 from there gives min(30, 0) = 0, so the image never
     * moves below its resting position.
     */
    public final void shiftImageUp(int offset) {
        if (getImage().getVisibility() != 8) {
            getImage().setTranslationY(
                    Math.min(getImage().getTranslationY() - ((float) offset) / 2.0f, 0.0f)
            );
        }
    }
}
