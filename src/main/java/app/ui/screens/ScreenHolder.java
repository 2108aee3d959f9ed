package app.ui.screens;

import android.os.Bundle;
import android.view.View;

import lazy.LazyValue;
import showcase.BaseChooserHolder;

/**
 * Every view is a LazyValue built from a lookup that receives this holder. This class itself never
 * reads any of them.
 */
public final class ScreenHolder extends BaseChooserHolder {
    public final LazyValue titleLabel = com.bumptech.glide.d_2.m0(new ScreenTitleLabelLookup(this));
    public final LazyValue subtitleLabel = com.bumptech.glide.d_2.m0(new ScreenSubtitleLabelLookup(this));
    public final LazyValue priceLabel = com.bumptech.glide.d_2.m0(new ScreenPriceLabelLookup(this));
    public final LazyValue imageView = com.bumptech.glide.d_2.m0(new ScreenImageViewLookup(this));
    public final LazyValue thumbnailView = com.bumptech.glide.d_2.m0(new ScreenThumbnailViewLookup(this));
    public final LazyValue badgeView = com.bumptech.glide.d_2.m0(new ScreenBadgeViewLookup(this));
    public final LazyValue actionButton = com.bumptech.glide.d_2.m0(new ScreenActionButtonLookup(this));
    public final LazyValue closeButton = com.bumptech.glide.d_2.m0(new ScreenCloseButtonLookup(this));
    public final LazyValue shareButton = com.bumptech.glide.d_2.m0(new ScreenShareButtonLookup(this));
    public final LazyValue favoriteButton = com.bumptech.glide.d_2.m0(new ScreenFavoriteButtonLookup(this));
    public final LazyValue menuButton = com.bumptech.glide.d_2.m0(new ScreenMenuButtonLookup(this));
    public final LazyValue backButton = com.bumptech.glide.d_2.m0(new ScreenBackButtonLookup(this));
    public final LazyValue nextButton = com.bumptech.glide.d_2.m0(new ScreenNextButtonLookup(this));
    public final LazyValue searchField = com.bumptech.glide.d_2.m0(new ScreenSearchFieldLookup(this));
    public final LazyValue filterButton = com.bumptech.glide.d_2.m0(new ScreenFilterButtonLookup(this));
    public final LazyValue sortButton = com.bumptech.glide.d_2.m0(new ScreenSortButtonLookup(this));
    public final LazyValue cartButton = com.bumptech.glide.d_2.m0(new ScreenCartButtonLookup(this));
    public final LazyValue detailsPanel = com.bumptech.glide.d_2.m0(new ScreenDetailsPanelLookup(this));
    public final LazyValue footerPanel = com.bumptech.glide.d_2.m0(new ScreenFooterPanelLookup(this));
    public final LazyValue headerPanel = com.bumptech.glide.d_2.m0(new ScreenHeaderPanelLookup(this));
    public final LazyValue progressBar = com.bumptech.glide.d_2.m0(new ScreenProgressBarLookup(this));
    public final LazyValue errorView = com.bumptech.glide.d_2.m0(new ScreenErrorViewLookup(this));
    public final LazyValue emptyView = com.bumptech.glide.d_2.m0(new ScreenEmptyViewLookup(this));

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
