package app.splashscreen;

import android.view.View;

import showcase.BaseChooserHolder;

/**
 * View holder for one catalog row. It keeps lookups for the row's primary and secondary views.
 */
public final class CatalogItemViewHolder
  extends BaseChooserHolder {

  public final vf.s_2 primaryView;
  public final vf.s_2 secondaryView;

  public CatalogItemViewHolder(View view) {
    super(view);
    primaryView = com.bumptech.glide.d_2.m0(new PrimaryViewLookup(this));
    secondaryView = com.bumptech.glide.d_2.m0(new SecondaryViewLookup(this));
  }
}
