/*
 * Looks up a category row's name, subtitle, sales-coefficient image, background image and text
 * container once per holder, so binding code can reuse them without searching the view tree again.
 */
package com.talrerel.osmose.android.adapters;

import android.view.View;
import android.widget.TextView;

import eu.davidea.viewholders.FlexibleViewHolder;
import com.talrerel.osmose.android.seguin.R;
import com.talrerel.osmose.android.util.views.TalrerelImageView;
import com.talrerel.osmose.android.util.views.TalrerelTextView;

import eu.davidea.flexibleadapter.FlexibleAdapter;

public final class CategoryViewHolder extends FlexibleViewHolder {
    public final TalrerelTextView categoryName;
    public final TextView categorySubtitle;
    public final TalrerelImageView salesCoefficient;
    /**
     * Field initializers run after the superclass constructor, so itemView is already set here.
     */
    public final TalrerelImageView background = (TalrerelImageView) itemView.findViewById(R.id.item_category_background);
    public final View textContainer;

    public CategoryViewHolder(View view, FlexibleAdapter adapter) {
        super(view, adapter);
        this.categoryName = (TalrerelTextView) itemView.findViewById(R.id.item_category_name);
        this.categorySubtitle = (TextView) itemView.findViewById(R.id.item_category_subtitle);
        this.salesCoefficient = (TalrerelImageView) itemView.findViewById(R.id.item_category_sales_coefficient);
        View container = itemView.findViewById(R.id.item_category_text_container);
        // Layouts without the container id fall back to the root view, so textContainer is never
        // null.
        this.textContainer = container == null ? itemView : container;
    }
}
