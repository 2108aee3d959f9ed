package app.ui.screens

/*
 * The names that some files of the screens give to their view holders.
 */

/**
 * The screenshotator's holder.
 */
typealias ScreenholderImpl = ScreenHolder

/**
 * The cart summary's holder.
 */
typealias CartSummaryViewHolderImpl = CartSummaryViewHolder

/**
 * The web cart's holder.
 */
typealias CartWebHolderImpl = CartWebViewHolder

/**
 * The settings screen's holder.
 */
typealias SearchSelectionAdapter = screens.SettingsHolder

/**
 * The catalogue list's holder.
 */
typealias CatalogViewHolder = ListHolder

/**
 * The web cart's holder, as its button lookups name it.
 */
typealias WebViewHolder = CartWebViewHolder
