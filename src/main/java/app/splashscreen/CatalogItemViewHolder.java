/*
 * Chooser holder with two views that are found lazily on first getValue. primaryView is found
 * through TutorialImageLookup and secondaryView through TutorialSkipLookup.
 */
package app.splashscreen;

import android.view.View;

import showcase.BaseChooserHolder;

public final class CatalogItemViewHolder
  extends BaseChooserHolder {

  public final kotlin.Lazy primaryView;
  private final kotlin.Lazy secondaryView;

  public CatalogItemViewHolder(View view) {
    super(view);
    primaryView = kotlin.LazyKt.lazy(new TutorialImageLookup(this));
    secondaryView = kotlin.LazyKt.lazy(new TutorialSkipLookup(this));
  }

  /** The tutorial's skip view. */
  public final View getSecondaryView() {
    return (View) secondaryView.getValue();
  }
}
