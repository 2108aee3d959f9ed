package com.talrerel.osmose.core.model.configuration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The switches and settings of the core model. The application sets them from its feature flags
 * and parameters at start and whenever they change; the model and its callers read them here.
 * Every switch is off until the application sets it.
 */
public final class ModelConfiguration {
    private ModelConfiguration() {
    }

    // Application kind.
    public static volatile boolean isiOS;
    public static volatile boolean isPublicApp;
    public static volatile boolean isDevelopmentMode;
    public static volatile boolean isDebugDownloadEnabled;

    // Data and downloads.
    public static volatile boolean isVuforiaDataNeeded;
    public static volatile boolean isDracoEnabled;
    public static volatile boolean isI3DBEnabled;
    public static volatile boolean isARAvailable;
    public static volatile boolean isCatalogAccessChooserEnabled;
    public static volatile boolean areEmptyCategoriesHidden;
    public static volatile boolean isSystematicUpdateSuggestionEnabled;
    /** Days after the last refresh when the cache is outdated; 0 or less disables the check. */
    public static volatile int daysBeforeOutdatedCache;
    /** Days after the last refresh when an update is suggested. */
    public static volatile int daysBeforeRefreshSuggestion;

    // Prices.
    public static volatile boolean arePricesEnabled;
    public static volatile boolean isNoPriceWarningEnabled;
    public static volatile boolean isThemeDisplayPriceComputed;
    public static volatile boolean isConfiguratorPriceDetailsPopupEnabled;

    // Configurator.
    public static volatile boolean isConfiguratorAlbumEnabled;
    public static volatile boolean isConfiguratorBannerRecapEnabled;
    public static volatile boolean isConfiguratorBookmarksEnabled;
    public static volatile boolean isConfiguratorDatasheetEnabled;
    public static volatile boolean isConfiguratorInAppModularConfigEnabled;
    public static volatile boolean isConfiguratorInAppSeparatedConfigEnabled;
    public static volatile boolean isConfiguratorNavigationEnabled;
    public static volatile boolean isCatalogOpeningHintEnabled;
    public static volatile boolean isDirectSendEnabled;
    public static volatile boolean isDirectSendWithoutRecapEnabled;
    public static volatile boolean isIntroductiveVideoEnabled;
    public static volatile boolean isMetricsDisplayEnabled;
    public static volatile boolean isMultiSelectionEnabled;
    public static volatile boolean isAccessoryChangeOnMultiselectionEnabled;
    public static volatile boolean isShadeChangeOnMultiselectionEnabled;
    public static volatile boolean isApplyEverywhereShadeToggleEnabled;
    public static volatile boolean isApproximativeAccessoryMatchingEnabled;
    public static volatile boolean isPOICButtonEnabled;
    public static volatile boolean isProjectSavingAutomaticEnabled;
    public static volatile boolean isShadeSpringboardEnabled;
    public static volatile boolean isThemeButtonEnabled;
    public static volatile boolean isThemeSearchEnabled;
    public static volatile boolean isToolboxClosedOnConfigurationEvent;
    /** Duration of the configurator toolbox animation, in milliseconds. */
    public static volatile long configuratorToolboxAnimDuration;

    // Choosers.
    public static volatile boolean areAccessoryCategoriesDisplayedInChoosers;
    public static volatile boolean areShadeCategoriesDisplayedInChoosers;
    public static volatile boolean areAccessorySectionsEnabled;
    /** References of the shade categories that the configurator banner offers a chooser for. */
    public static volatile List<String> BANNER_CATEGORIES_FOR_CHOOSER = Collections.emptyList();

    // Screenshots.
    public static volatile boolean areInternalScreenshotsEnabled;
    public static volatile boolean isScreenshotGenerator;
    public static volatile boolean isScreenshotGeneratorTransparent;
    /** Placeholder texts used when the screenshot generator meets a model without a file. */
    public static volatile String screenshotatorEmptyG3dj = "";
    public static volatile String screenshotatorEmptyI3db = "";

    /**
     * Sets BANNER_CATEGORIES_FOR_CHOOSER from the application text: comma-separated references,
     * blanks around them dropped. A null or blank text gives an empty list.
     */
    public static void setBannerCategoriesForChooser(String references) {
        List<String> list = new ArrayList<>();
        if (references != null) {
            for (String reference : references.split(",")) {
                String trimmed = reference.trim();
                if (!trimmed.isEmpty()) {
                    list.add(trimmed);
                }
            }
        }
        BANNER_CATEGORIES_FOR_CHOOSER = Collections.unmodifiableList(list);
    }
}
