/*
 * Handles a click on a cart row. At click time it reads the row's current position from the
 * holder, fetches that row's model from the CartAdapter and tells every registered CartCallbacks
 * about the row's Recap. Type 0 reports the Recap as selected; any other type reports it as
 * clicked, together with its position.
 */
package com.talrerel.osmose.android.adapters;

import static java.util.Objects.requireNonNull;

import android.view.View;

import callbacks.CartCallbacks;
import cart.Recap;

import java.util.HashSet;

public final class TabClickListener implements View.OnClickListener {
  // Selects which callback is notified of the click.
  public final int type;
  public final TabHolder holder;
  public final CartAdapter adapter;

  public TabClickListener(TabHolder holder, CartAdapter adapter, int type) {
    this.type = type;
    this.holder = holder;
    this.adapter = adapter;
  }

  @Override
  public final void onClick(View v) {
    switch (type) {
      case 0:
        {
          // itemAt may return null, and in that case no callback is notified.
          CartItemDelegate model = (CartItemDelegate) adapter.itemAt(holder.getItemPosition());
          if (model != null) {
            // A non-null model must carry a Recap in content.
            Recap recap = (Recap) requireNonNull(model.content);
            for (CartCallbacks callbacks :
                (HashSet<CartCallbacks>) CartAdapter.getCallbacks(adapter)) {
              callbacks.onRecapSelected(recap);
            }
          }
          return;
        }
      default:
        {
          // The same position is used for the lookup and is passed to the callbacks, so both refer
          // to the same row.
          int absoluteAdapterPosition = holder.getItemPosition();
          CartItemDelegate model = (CartItemDelegate) adapter.itemAt(absoluteAdapterPosition);
          if (model != null) {
            Recap recap = (Recap) requireNonNull(model.content);
            for (CartCallbacks callbacks :
                (HashSet<CartCallbacks>) CartAdapter.getCallbacks(adapter)) {
              callbacks.onRecapItemClicked(recap, absoluteAdapterPosition);
            }
          }
          return;
        }
    }
  }
}
