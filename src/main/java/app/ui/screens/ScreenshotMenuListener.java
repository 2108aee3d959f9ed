/*
 * Handles clicks in the screenshot tool fragment's menus. Each click builds a new event object
 * chosen by kind and posts it to the fragment's viewLifecycleHelper. Kinds 0 to 11 each map to one
 * event, and any other value posts the extra-menu event.
 */
package app.ui.screens;

import android.view.View;

import com.talrerel.osmose.android.activities.fragments.BaseFragment;
import com.talrerel.osmose.android.activities.fragments.ScreenshotatorFragment;

/**
 * Posts the screenshotator menu event matching the clicked entry.
 */
public final class ScreenshotMenuListener implements View.OnClickListener {
    /**
     * Set once in the constructor: 0 to 11 pick a specific event, and any other value picks the
     * default.
     */
    public final int kind;
    public final ScreenshotatorFragment fragment;

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        // No non-null check runs on the fragment here, so a null fragment fails with
        // NullPointerException when viewLifecycleHelper is read.
        BaseFragment fragment = this.fragment;
        switch (i) {
            // Kinds 0 and 1 post the download and share output events. A fresh object is created
            // per click, so two clicks never post the same instance.
            case 0:
                DownloadOutputTracker downloadOutputTracker = new DownloadOutputTracker();
                fragment.viewLifecycleHelper.post(downloadOutputTracker);
                return;
            case 1:
                ShareOutputTracker shareOutputTracker = new ShareOutputTracker();
                fragment.viewLifecycleHelper.post(shareOutputTracker);
                return;
            // Kinds 2 and 3 post the tools-opening and tools-opened events.
            case 2:
                ToolsOpeningTracker toolsOpeningTracker = new ToolsOpeningTracker();
                fragment.viewLifecycleHelper.post(toolsOpeningTracker);
                return;
            case 3:
                ToolsOpenedTracker toolsOpenedTracker = new ToolsOpenedTracker();
                fragment.viewLifecycleHelper.post(toolsOpenedTracker);
                return;
            // Kinds 4 and 5 post accessory events, and kinds 6 and 7 post furniture events.
            case 4:
                ScreenshotAccessoriesFilter accessoriesFilter = new ScreenshotAccessoriesFilter();
                fragment.viewLifecycleHelper.post(accessoriesFilter);
                return;
            case 5:
                AccessoriesCurrentTracker accessoriesCurrentTracker = new AccessoriesCurrentTracker();
                fragment.viewLifecycleHelper.post(accessoriesCurrentTracker);
                return;
            case 6:
                FurnituresAllTracker furnituresAllTracker = new FurnituresAllTracker();
                fragment.viewLifecycleHelper.post(furnituresAllTracker);
                return;
            case 7:
                ScreenshotsFurnitureCurrentFilter furnitureCurrentFilter = new ScreenshotsFurnitureCurrentFilter();
                fragment.viewLifecycleHelper.post(furnitureCurrentFilter);
                return;
            // Kinds 8 and 9 post the all-possibilities and current-possibilities report toggles.
            case 8:
                ScreenshotatorAllPossibilitiesReportToggle allPossibilitiesToggle = new ScreenshotatorAllPossibilitiesReportToggle();
                fragment.viewLifecycleHelper.post(allPossibilitiesToggle);
                return;
            case 9:
                ScreenshotatorCurrentPossibilitiesReportToggle currentPossibilitiesToggle = new ScreenshotatorCurrentPossibilitiesReportToggle();
                fragment.viewLifecycleHelper.post(currentPossibilitiesToggle);
                return;
            // Kinds 10 and 11 post the all and current export-models filters.
            case 10:
                ScreenshotatorExportModelsAllFilter exportModelsAllFilter = new ScreenshotatorExportModelsAllFilter();
                fragment.viewLifecycleHelper.post(exportModelsAllFilter);
                return;
            case 11:
                ScreenshotatorExportModelsCurrentFilter exportModelsCurrentFilter = new ScreenshotatorExportModelsCurrentFilter();
                fragment.viewLifecycleHelper.post(exportModelsCurrentFilter);
                return;
            // Every kind outside 0 to 11, including negative values, posts the extra-menu event.
            default:
                ScreenshotatorExtraMenuEvent extraMenuEvent = new ScreenshotatorExtraMenuEvent();
                fragment.viewLifecycleHelper.post(extraMenuEvent);
                return;
        }
    }

    /**
     * The int becomes kind, and the fragment is the one whose viewLifecycleHelper receives every
     * event.
     */
    public ScreenshotMenuListener(ScreenshotatorFragment screenshotatorFragment, int i) {
        this.kind = i;
        this.fragment = screenshotatorFragment;
    }
}
