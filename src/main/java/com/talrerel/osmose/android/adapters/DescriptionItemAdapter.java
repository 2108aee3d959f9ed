/*
 * Turns one DescriptionTab of a datasheet into a FlexibleAdapter row. The tab kind held in content
 * picks both the layout resource and the view holder class, so the two switches must list the same
 * five kinds: the holder is built on the view inflated from the layout chosen here. Binding fills
 * no views directly; it hands a DatasheetViewBinder to the owner's fragment, which runs it once
 * that fragment's view is ready. The empty-state path reads no content at all.
 */
package com.talrerel.osmose.android.adapters;

import static java.util.Objects.requireNonNull;

import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import com.talrerel.osmose.android.activities.fragments.datasheet.DatasheetFragment;
import com.talrerel.osmose.android.seguin.R;
import errors.UnhandledCaseException;
import app.furniture.DatasheetViewBinder;
import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.IFlexible;
import listitems.AbstractSpecialItem;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.util.List;

public final class DescriptionItemAdapter extends AbstractSpecialItem {
  public final DatasheetAdapter owner;

  public DescriptionItemAdapter(DatasheetAdapter owner, boolean empty, int id) {
    // Kotlin default-arguments constructor: mask 4 leaves the third argument at its default.
    super(empty, id, false);
    this.owner = owner;
  }

  public DescriptionItemAdapter(DatasheetAdapter owner, DescriptionTab tab) {
    super(tab);
    this.owner = owner;
  }

  @NonNull
  @Override
  public final FlexibleViewHolder createEmptyViewHolderInternal(
      @NonNull FlexibleAdapter adapter, @NonNull View itemView) {
    // Reads no tab content, so it also works for an item built with the empty flag.
    return new EmptyViewHolder(itemView, adapter);
  }

  @NonNull
  @Override
  public final FlexibleViewHolder createViewHolderInternal(
      @NonNull FlexibleAdapter adapter, @NonNull View itemView) {
    // content must hold a DescriptionTab; a null content fails here with NullPointerException, and
    // a kind outside the five cases throws UnhandledCaseException.
    DescriptionTab descriptionTab = (DescriptionTab) requireNonNull(content);
    switch (descriptionTab.tab) {
      case DIVIDER:
        return new DividerViewHolder(itemView, adapter);
      case DETAILS:
        return new DetailsViewHolder(itemView, adapter);
      case DETAILS_MORE:
        return new DescriptionDetailsViewHolder(itemView, adapter);
      case FULL_DESC:
        return new DescriptionViewHolder(itemView, adapter);
      case ALBUM:
        return new AlbumDescriptionViewHolder(itemView, adapter);
      default:
        throw new UnhandledCaseException(17);
    }
  }

  @Override
  public final void bindViewHolderInternal(
      @NonNull FlexibleAdapter<IFlexible<?>> adapter,
      @NonNull FlexibleViewHolder holder,
      int position,
      @NonNull List<Object> payloads) {
    // The fragment is reached through the static getFragment on the owner and must be a
    // DatasheetFragment, or the cast throws.
    DatasheetFragment fragment = (DatasheetFragment) DatasheetAdapter.getFragment(owner);
    DescriptionTab model = (DescriptionTab) requireNonNull(content);
    // The binder carries the fragment, the tab and the holder, so the work can run later than this
    // call.
    fragment.runOnViewReady(new DatasheetViewBinder(fragment, model, holder));
  }

  @LayoutRes
  @Override
  public final int getLayoutResInternal() {
    DescriptionTab descriptionTab = (DescriptionTab) requireNonNull(content);
    switch (descriptionTab.tab) {
      case DIVIDER:
        return R.layout.fragment_description_divider;
      case DETAILS:
        return R.layout.fragment_description_details;
      case DETAILS_MORE:
        return R.layout.fragment_description_details_moreinfo;
      case FULL_DESC:
        return R.layout.fragment_description_details_full_desc;
      case ALBUM:
        return R.layout.fragment_description_album;
      default:
        throw new UnhandledCaseException(17);
    }
  }
}
