package app.ui.screens;

import android.os.Bundle;
import android.view.View;

import kotlin.Lazy;
import showcase.BaseChooserHolder;

/**
 * Every view is a LazyValue built from a lookup that receives this holder. This class itself never
 * reads any of them.
 */
public final class ScreenHolder extends BaseChooserHolder {
    public final Lazy titleLabel = kotlin.LazyKt.lazy(new ScreenTitleLabelLookup(this));
    public final Lazy subtitleLabel = kotlin.LazyKt.lazy(new ScreenSubtitleLabelLookup(this));
    public final Lazy priceLabel = kotlin.LazyKt.lazy(new ScreenPriceLabelLookup(this));
    public final Lazy imageView = kotlin.LazyKt.lazy(new ScreenImageViewLookup(this));
    public final Lazy thumbnailView = kotlin.LazyKt.lazy(new ScreenThumbnailViewLookup(this));
    public final Lazy badgeView = kotlin.LazyKt.lazy(new ScreenBadgeViewLookup(this));
    public final Lazy actionButton = kotlin.LazyKt.lazy(new ScreenActionButtonLookup(this));
    public final Lazy closeButton = kotlin.LazyKt.lazy(new ScreenCloseButtonLookup(this));
    public final Lazy shareButton = kotlin.LazyKt.lazy(new ScreenShareButtonLookup(this));
    public final Lazy favoriteButton = kotlin.LazyKt.lazy(new ScreenFavoriteButtonLookup(this));
    public final Lazy menuButton = kotlin.LazyKt.lazy(new ScreenMenuButtonLookup(this));
    public final Lazy backButton = kotlin.LazyKt.lazy(new ScreenBackButtonLookup(this));
    public final Lazy nextButton = kotlin.LazyKt.lazy(new ScreenNextButtonLookup(this));
    public final Lazy searchField = kotlin.LazyKt.lazy(new ScreenSearchFieldLookup(this));
    public final Lazy filterButton = kotlin.LazyKt.lazy(new ScreenFilterButtonLookup(this));
    public final Lazy sortButton = kotlin.LazyKt.lazy(new ScreenSortButtonLookup(this));
    public final Lazy cartButton = kotlin.LazyKt.lazy(new ScreenCartButtonLookup(this));
    public final Lazy detailsPanel = kotlin.LazyKt.lazy(new ScreenDetailsPanelLookup(this));
    public final Lazy footerPanel = kotlin.LazyKt.lazy(new ScreenFooterPanelLookup(this));
    public final Lazy headerPanel = kotlin.LazyKt.lazy(new ScreenHeaderPanelLookup(this));
    public final Lazy progressBar = kotlin.LazyKt.lazy(new ScreenProgressBarLookup(this));
    public final Lazy errorView = kotlin.LazyKt.lazy(new ScreenErrorViewLookup(this));
    public final Lazy emptyView = kotlin.LazyKt.lazy(new ScreenEmptyViewLookup(this));

    /**
     * All twenty-three field initializers run right after super(view) returns, so the base holder
     * is set up before any lookup is created.
     */
    public ScreenHolder(View view) {
        super(view);
    }

    /**
     * The empty bind and unbind read no lazy field and ignore savedInstanceState.
     */
    @Override
    public final void bind(Bundle savedInstanceState) {
    }

    @Override
    public final void unbind() {
    }
}
