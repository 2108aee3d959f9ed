/*
 * Implements the configurator view with fixed answers and placeholders: the scene is always MAIL,
 * the API mode is TALREREL, availability comes from a flag fixed to true, and the selection state
 * is null. Many other operations throw NotImplementedError, refresh throws IllegalStateException,
 * and setItems, reset and report do nothing. Two extra helpers read Android resources through the
 * application context: one maps an integer resource to a 3D axis position, the other builds a page
 * size from two fraction resources. A static activity reference is shared by all instances.
 */
package app.storage;

import android.content.Context;
import android.util.Log;
import android.util.TypedValue;

import androidx.appcompat.app.AppCompatActivity;

import com.talrerel.osmose.android.seguin.R;
import com.talrerel.osmose.core.model.enums.api.ApiMode;
import com.talrerel.osmose.core.model.enums.enums_3d.Mode3d;
import com.talrerel.osmose.visualization.gdxengine.interfaces.Model3D;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import app.bootstrap.ConfigParameter;
import app.bootstrap.ConfiguratorView;
import app.bootstrap.FeatureFlag;
import app.bootstrap.SceneMode;
import app.bootstrap.Screen;

import priroza.DownloadMode;

import com.talrerel.osmose.core.controller.controllers.configurator.managers.Dialogs.DialogType;

import app.debug.report.ErrorReport;

import app.project.flow.ProjectOutputType;

import app.rating.UserEngagementType;

import app.singletons.Store;

import configstore.ConfiguratorStore;

import app.display.DisplayConfiguration;

import com.badlogic.gdx.math.Vector4;

import textures.PixmapSource;

import kotlin.NotImplementedError;

import page.PageSize;

import kotlin.jvm.internal.Intrinsics;

import com.badlogic.gdx.math.Rectangle;

import z5.ActionTask;

/**
 * Configurator view used by the SDK; most operations are not implemented and throw.
 */
public class DefaultConfigurator implements ConfiguratorView {
    /**
     * Static, so one value is shared by every instance; setCurrentActivity assigns it.
     */
    public static AppCompatActivity currentActivity;

    public static final StorageHolder Companion = new StorageHolder();
    public final Context appContext;
    /**
     * Set to true in the constructor and final, so isAvailable returns true for every instance.
     */
    public final boolean enabled;
    /**
     * Each configurator instance gets its own new store, and getStore returns it unchanged.
     */
    public final ConfiguratorStore store;

    public DefaultConfigurator(Context appContext) {
        Intrinsics.checkNotNullParameter(appContext, "appContext");
        this.appContext = appContext;
        this.enabled = true;
        this.store = new ConfiguratorStore();
    }

    public static final void setCurrentActivity(AppCompatActivity activity) {
        currentActivity = activity;
    }

    @Override
    public ProjectOutputType getScene() {
        // A fixed output type; nothing in this class changes it.
        return ProjectOutputType.MAIL;
    }

    /**
     * The given list is ignored.
     */
    @Override
    public void setItems(ArrayList list) {

    }

    @Override
    public File createFile(PixmapSource pixmap, String path, String fileName) {
        // Parameter null checks run before the throw, so a null pixmap or file name fails the
        // check instead of reaching NotImplementedError; the other throwing methods with checks
        // follow the same order.
        Intrinsics.checkNotNullParameter(pixmap, "pixmap");
        Intrinsics.checkNotNullParameter(fileName, "fileName");
        throw new NotImplementedError("An operation is not implemented: not implemented");
    }

    @Override
    public boolean isAvailable() {
        return this.enabled;
    }

    @Override
    public File createExportFile(PixmapSource pixmap, File parentDirectory, String childPath, boolean loadDirectory) {
        Intrinsics.checkNotNullParameter(pixmap, "pixmap");
        throw new NotImplementedError("An operation is not implemented: not implemented");
    }

    @Override
    public DisplayConfiguration getMainController() {
        throw new NotImplementedError("An operation is not implemented: not implemented");
    }

    @Override
    public void refresh() {
        // Fails on every call, whatever the state, so callers cannot use refresh with this view.
        throw new IllegalStateException("Cannot load something in the Northwind configurator without starting it first");
    }

    @Override
    public DisplayConfiguration getSecondaryController() {
        throw new NotImplementedError("An operation is not implemented: not implemented");
    }

    @Override
    public void reset() {

    }

    @Override
    public void setInitialCamera(Rectangle splashMapping, Rectangle catalogs, Rectangle downloading) {
        throw new NotImplementedError("An operation is not implemented: not implemented");
    }

    @Override
    public void openScreens(Screen... screenType) {
        throw new NotImplementedError("An operation is not implemented: not implemented");
    }

    @Override
    public BigDecimal getParameter(ConfigParameter preference) {
        Intrinsics.checkNotNullParameter(preference, "preference");
        throw new NotImplementedError("An operation is not implemented: not implemented");
    }

    @Override
    public boolean isFeatureEnabled(FeatureFlag preference) {
        Intrinsics.checkNotNullParameter(preference, "preference");
        throw new NotImplementedError("An operation is not implemented: not implemented");
    }

    @Override
    public Mode3d getRenderMode() {
        throw new NotImplementedError("An operation is not implemented: not implemented");
    }

    @Override
    public void setPreference(String message, boolean ui2d) {
        Intrinsics.checkNotNullParameter(message, "message");
        throw new NotImplementedError("An operation is not implemented: not implemented");
    }

    @Override
    public DownloadMode getCatalog() {
        throw new NotImplementedError("An operation is not implemented: not implemented");
    }

    @Override
    public Vector4 getPointOfInterestView(SceneMode preference) {
        Intrinsics.checkNotNullParameter(preference, "preference");
        throw new NotImplementedError("An operation is not implemented: not implemented");
    }

    @Override
    public void openDocument(DialogType dialogType, ActionTask onDocumentSelect) {
        Intrinsics.checkNotNullParameter(dialogType, "dialogType");
        throw new NotImplementedError("An operation is not implemented: not implemented");
    }

    @Override
    public void selectProduct(DialogType dialogType) {
        Intrinsics.checkNotNullParameter(dialogType, "dialogType");
        throw new NotImplementedError("An operation is not implemented: not implemented");
    }

    @Override
    public void report(ErrorReport error) {
        // The report is only checked for null and then dropped.
        Intrinsics.checkNotNullParameter(error, "error");
    }

    @Override
    public void showError(boolean showLogs, Throwable th) {
        // With showLogs false the throwable is ignored; with true, it is logged at error level
        // under the fixed tag with its localized message and stack trace.
        if (showLogs) {
            Log.e("NorthwindError", th.getLocalizedMessage(), th);
        }
    }

    public Store getStore() {
        return store;
    }

    @Override
    public UserEngagementType getSelectionState() {
        // Callers get null here and must handle the absent state.
        return null;
    }

    @Override
    public boolean hasFeature(String feature) {
        throw new NotImplementedError("An operation is not implemented: not implemented");
    }

    @Override
    public boolean isOnline() {
        throw new NotImplementedError("An operation is not implemented: not implemented");
    }

    @Override
    public void shareFile(File file, boolean includesEmail) {
        throw new NotImplementedError("An operation is not implemented: Not yet implemented");
    }

    @Override
    public ApiMode getApiMode() {
        return ApiMode.TALREREL;
    }

    /**
     * The argument is the id of the resource that holds the configured value. The map pairs the
     * back, center and front resource ids with their axis positions, and CENTER is passed as last
     * argument to the helper.
     */
    public final Model3D.AxisPosition axisPositionFor(int mapTyped) {
        Map map = new LinkedHashMap();
        map.put(Integer.valueOf(R.integer.inn_furniture_position_back), Model3D.AxisPosition.BACK);
        map.put(Integer.valueOf(R.integer.inn_furniture_position_center), Model3D.AxisPosition.CENTER);
        map.put(Integer.valueOf(R.integer.inn_furniture_position_front), Model3D.AxisPosition.FRONT);
        return (Model3D.AxisPosition) com.bumptech.glide.e.c0(appContext, mapTyped, map, Model3D.AxisPosition.CENTER);
    }

    public final PageSize whitepageSize() {
        Context context = this.appContext;
        Intrinsics.checkNotNullParameter(context, "context");
        // Each dimension is read into its own TypedValue with references resolved, and getFloat
        // gives its value.
        TypedValue typedValue = new TypedValue();
        context.getResources().getValue(R.fraction.inn_whitepage_size_height, typedValue, true);
        float heightPointPdf = typedValue.getFloat();
        Context context2 = this.appContext;
        Intrinsics.checkNotNullParameter(context2, "context");
        TypedValue typedValue2 = new TypedValue();
        context2.getResources().getValue(R.fraction.inn_whitepage_size_width, typedValue2, true);
        // Height is read first and passed as the first argument, and width second.
        return new PageSize(heightPointPdf, typedValue2.getFloat());
    }
}
