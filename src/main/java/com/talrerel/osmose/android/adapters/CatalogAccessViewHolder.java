/*
 * A row holder for a catalog-access entry that looks up its name view and photo view once, so each
 * bind reuses them instead of searching the view tree. Both casts throw ClassCastException if the
 * layout's views under these ids are of other types.
 */
package com.talrerel.osmose.android.adapters;

import android.view.View;

import com.talrerel.osmose.android.seguin.R;
import com.talrerel.osmose.android.util.views.TalrerelImageView;
import com.talrerel.osmose.android.util.views.TalrerelTextView;
import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.viewholders.FlexibleViewHolder;

public final class CatalogAccessViewHolder extends FlexibleViewHolder {
    public final TalrerelTextView nameView;
    public final TalrerelImageView photoView;

    public CatalogAccessViewHolder(View itemView, FlexibleAdapter adapter) {
        super(itemView, adapter);
        View findViewById = itemView.findViewById(R.id.catalog_access_name);
        this.nameView = (TalrerelTextView) findViewById;
        View findViewById2 = itemView.findViewById(R.id.catalog_access_photo);
        this.photoView = (TalrerelImageView) findViewById2;
    }
}
