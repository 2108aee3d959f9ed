/*
 * A grid cell for a Category whose layout and photo background depend on the owning
 * CategoryGridAdapter's header style. getLayoutRes picks the layout from that style and
 * createViewHolder wraps the inflated view in a CategoryViewHolder. bindViewHolder asks the
 * adapter for a cell state, writes the category name and, for a photo style, runs the state's
 * style function on the background image. The state field is written and read through the
 * StatefulCategoryItem setState and state methods.
 */
package com.talrerel.osmose.android.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talrerel.osmose.android.seguin.R;
import com.talrerel.osmose.android.util.views.TalrerelImageView;
import com.talrerel.osmose.core.model.objects.server.Category;
import errors.UnhandledCaseException;
import eu.davidea.flexibleadapter.FlexibleAdapter;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import listitems.AbstractContentItem;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;

public final class CategoryItem
        extends AbstractContentItem
        implements StatefulCategoryItem {
    /**
     * Null until setState is called.
     */
    @Nullable
    public AdapterItemHolder state;
    /**
     * The header style is read from this adapter on every layout lookup and bind; it is not cached
     * in the item.
     */
    public final CategoryGridAdapter owner;

    public CategoryItem(
            final CategoryGridAdapter owner,
            final Category category) {
        super(category);
        Intrinsics.checkNotNullParameter(category, "category");
        this.owner = owner;
    }

    @Override
    public final int getLayoutRes() {
        int res;
        // SIMPLE gives the plain header layout and WITH_PHOTO the layout with a photo; any other
        // style throws UnhandledCaseException.
        switch (CategoryGridAdapter.getHeaderStyle(owner)) {
            case SIMPLE:
                res = R.layout.item_category_header;
                break;
            case WITH_PHOTO:
                res = R.layout.item_category_header_withphoto;
                break;
            default:
                throw new UnhandledCaseException(17);
        }
        return res;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(
            @NotNull final View view,
            @Nullable final FlexibleAdapter adapter) {
        Intrinsics.checkNotNullParameter(view, "view");
        // The adapter is declared nullable but checked here, so a null adapter throws before the
        // holder is built.
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        @SuppressWarnings("ConstantConditions") FlexibleAdapter nonNullableAdapter = adapter;
        return new CategoryViewHolder(view, nonNullableAdapter);
    }

    @SuppressWarnings("deprecation")
    @Override
    public void bindViewHolder(
            final FlexibleAdapter adapter,
            final RecyclerView.ViewHolder holder,
            final int position,
            @NotNull final List payloads) {
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        // The holder must be the CategoryViewHolder made by createViewHolder.
        final CategoryViewHolder vh = (CategoryViewHolder) holder;
        Intrinsics.checkNotNullParameter(vh, "holder");

        // Built on every bind from the owner, this item and its position, with true and the
        // style's photo flag as the remaining arguments.
        final AdapterItemHolder holderState =
                CategoryGridAdapter.buildCellState(owner, this, position, true,
                        CategoryGridAdapter.getHeaderStyle(owner).getHasPhoto$Inspi_seguinDsRelease());
        final TextView categoryNameView = vh.categoryName;
        // The name is set only when the inflated layout has that view.
        if (categoryNameView != null) {
            final String title = ((Category) content).getName();
            categoryNameView.setText(title);
        }

        // Only photo styles style the background; the cell state's style function and the
        // background view must both be non-null there, or checkNotNull throws.
        if (CategoryGridAdapter.getHeaderStyle(owner).getHasPhoto$Inspi_seguinDsRelease()) {
            Function1 style = holderState.style;
            Intrinsics.checkNotNull(style);
            TalrerelImageView backgroundView = vh.background;
            Intrinsics.checkNotNull(backgroundView);
            style.invoke(backgroundView);
        }
    }

    @NotNull
    @Override
    public final Category category() {
        // Content must be non-null, otherwise the check throws before the cast.
        final Object value = content;
        Intrinsics.checkNotNullExpressionValue(value, "content()");
        return (Category) value;
    }

    @Override
    public final void setState(
            @Nullable final AdapterItemHolder state) {
        this.state = state;
    }

    @Override
    @Nullable
    public final AdapterItemHolder state() {
        return state;
    }
}
