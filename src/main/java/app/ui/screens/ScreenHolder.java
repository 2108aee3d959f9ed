/*
 * Holds the screenshot tool screen's 23 views as lazy values. Each is built on first access by its
 * own lookup bound to this holder and kept for the holder's lifetime. bind ignores the saved state
 * and unbind releases nothing.
 */
package app.ui.screens;

import android.os.Bundle;
import android.view.View;

import kotlin.Lazy;
import showcase.BaseChooserHolder;

public final class ScreenHolder extends BaseChooserHolder {
    /**
     * The view each field yields is set by its lookup class: titleLabel comes from
     * ScreenshotToolsTitleGetter and subtitleLabel from ExportTitleGetter.
     */
    public final Lazy titleLabel = kotlin.LazyKt.lazy(new ScreenshotToolsTitleGetter(this));
    public final Lazy subtitleLabel = kotlin.LazyKt.lazy(new ExportTitleGetter(this));
    /**
     * priceLabel is built by ScreenshotReportTitleGetter. The next three fields use the
     * furniture-current, furniture-all and accessories-current photo lookups.
     */
    public final Lazy priceLabel = kotlin.LazyKt.lazy(new ScreenshotReportTitleGetter(this));
    public final Lazy imageView = kotlin.LazyKt.lazy(new ScreenshotatorPhotoFurnitureCurrentLookup(this));
    public final Lazy thumbnailView = kotlin.LazyKt.lazy(new ScreenshotatorPhotoFurnitureAllLookup(this));
    public final Lazy badgeView = kotlin.LazyKt.lazy(new ScreenshotatorPhotoAccessoriesCurrentLookup(this));
    /**
     * These seven fields use the download, close, share, accessories-all, from-file, clear and
     * export-current lookups, in that order.
     */
    public final Lazy actionButton = kotlin.LazyKt.lazy(new DownloadToolGetter(this));
    public final Lazy closeButton = kotlin.LazyKt.lazy(new CloseToolGetter(this));
    public final Lazy shareButton = kotlin.LazyKt.lazy(new ScreenshotToolsShareGetter(this));
    public final Lazy favoriteButton = kotlin.LazyKt.lazy(new ScreenshotatorPhotoAccessoriesAllLookup(this));
    public final Lazy menuButton = kotlin.LazyKt.lazy(new FromFileToolGetter(this));
    public final Lazy backButton = kotlin.LazyKt.lazy(new ClearToolGetter(this));
    public final Lazy nextButton = kotlin.LazyKt.lazy(new ExportCurrentProjectGetter(this));
    public final Lazy searchField = kotlin.LazyKt.lazy(new ScreenSearchFieldLookup(this));
    /**
     * filterButton and sortButton come from the export-all-models and export-current-models
     * getters. detailsPanel and headerPanel come from the export layout and screenshot tools
     * layout getters.
     */
    public final Lazy filterButton = kotlin.LazyKt.lazy(new ExportAllModelsGetter(this));
    public final Lazy sortButton = kotlin.LazyKt.lazy(new ExportCurrentModelsGetter(this));
    public final Lazy cartButton = kotlin.LazyKt.lazy(new ScreenCartButtonLookup(this));
    public final Lazy detailsPanel = kotlin.LazyKt.lazy(new ExportLayoutGetter(this));
    public final Lazy footerPanel = kotlin.LazyKt.lazy(new ScreenFooterPanelLookup(this));
    public final Lazy headerPanel = kotlin.LazyKt.lazy(new ScreenshotToolsLayoutGetter(this));
    public final Lazy progressBar = kotlin.LazyKt.lazy(new ScreenProgressBarLookup(this));
    public final Lazy errorView = kotlin.LazyKt.lazy(new ScreenErrorViewLookup(this));
    public final Lazy emptyView = kotlin.LazyKt.lazy(new ScreenEmptyViewLookup(this));

    public ScreenHolder(View view) {
        super(view);
    }

    /**
     * Empty, so nothing from savedInstanceState reaches these views.
     */
    @Override
    public final void bind(Bundle savedInstanceState) {
    }

    @Override
    public final void unbind() {
    }
}
