package app.bootstrap;

import com.talrerel.osmose.core.controller.controllers.configurator.managers.Dialogs.DialogType;
import app.debug.report.ErrorReporter;
import app.project.flow.ProjectOutputType;
import app.rating.UserEngagementType;

import com.talrerel.osmose.core.model.enums.api.ApiMode;
import com.talrerel.osmose.core.model.enums.enums_3d.Mode3d;

import priroza.DownloadMode;

import app.display.DisplayConfiguration;

import textures.PixmapSource;

import com.badlogic.gdx.math.Vector4;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;

import com.badlogic.gdx.math.Rectangle;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import z5.ActionTask;

/**
 * What an app must be able to do when talking with the configurator side of the app.
 */
public interface ConfiguratorView extends ErrorReporter {
  /**
   * @return true when the configurator view is available, false otherwise.
   */
  boolean isAvailable();

  // Parameters/Features.
  //------------------------------------------------------------------------------------------------------------------
  BigDecimal getParameter(final ConfigParameter parameter);

  /**
   * Keyed by the FeatureFlag enum, whereas hasFeature takes a free-form name.
   */
  boolean isFeatureEnabled(final FeatureFlag featureFlag);

  /** The same as isFeatureEnabled, as the 3D view reads its settings. */
  default boolean getBoolean(final FeatureFlag featureFlag) {
    return isFeatureEnabled(featureFlag);
  }

  void setPreference(final String key, final boolean value);

  /** Shows a message to the user: {@link #setPreference}, as the configurator's actions name it. */
  default void showMessage(final String message, final boolean ui2d) {
    setPreference(message, ui2d);
  }

  /** Opens one screen: {@link #openScreens}, as the configurator's actions name it. */
  default void navigateTo(@NotNull Screen screen) {
    openScreens(screen);
  }

  //------------------------------------------------------------------------------------------------------------------
  @NotNull Mode3d getRenderMode();

  @NotNull ApiMode getApiMode();

  //------------------------------------------------------------------------------------------------------------------
  boolean isOnline();

  /** Whether a request that failed without a server status is worth retrying: the device is online. */
  default boolean canRetry() {
    return isOnline();
  }

  /**
   * Returns a DownloadMode, not a catalog object, despite the name.
   */
  @NotNull DownloadMode getCatalog();

  /**
   * The download mode of the app, as getCatalog gives it.
   */
  default @NotNull DownloadMode getDownloadMode() {
    return getCatalog();
  }

  void refresh();

  /**
   * Whether the AR help shown while loading can be hidden again: only while a configurator screen
   * is attached, since its dismissal goes through that screen.
   */
  default boolean canHideArHelp() {
    return isAvailable();
  }

  /**
   * The scheduler of the app's main thread, where loaded results reach the views.
   */
  default @NotNull io.reactivex.rxjava3.core.Scheduler mainThreadScheduler() {
    return io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread();
  }

  /** The scheduler where the configurator's status reaches the views: the main thread's. */
  default @NotNull io.reactivex.rxjava3.core.Scheduler uiScheduler() {
    return mainThreadScheduler();
  }

  /** The scheduler of the app's main thread, as the engine's subscriptions name it. */
  default @NotNull io.reactivex.rxjava3.core.Scheduler mainScheduler() {
    return mainThreadScheduler();
  }

  /** Shows the error state that report tells of: {@link #report}, as the error listeners name it. */
  default void showState(@NotNull app.debug.report.ErrorReport report) {
    report(report);
  }

  /** Shows the error that report tells of: {@link #report}, as the error consumers name it. */
  default void displayError(@NotNull app.debug.report.ErrorReport report) {
    report(report);
  }

  //------------------------------------------------------------------------------------------------------------------
  DisplayConfiguration getMainController();

  /**
   * Unlike the main controller, the secondary controller may be absent, so callers must check for
   * null.
   */
  @Nullable DisplayConfiguration getSecondaryController();

  /**
   * The assertionError flag lets callers separate assertion failures from other throwables.
   */
  void showError(final boolean assertionError, final Throwable throwable);

  boolean hasFeature(@NotNull String feature);

  //------------------------------------------------------------------------------------------------------------------
  @Nullable Vector4 getPointOfInterestView(@NotNull SceneMode mode);

  @Nullable UserEngagementType getSelectionState();

  @NotNull ProjectOutputType getScene();

  // Commands
  //------------------------------------------------------------------------------------------------------------------
  void openScreens(@NotNull Screen ... screens);

  void setInitialCamera(@NotNull Rectangle position, @NotNull Rectangle localTarget, @NotNull Rectangle up);

  void reset();

  /**
   * The callback is optional, so passing null opens the document with nothing to run afterwards.
   */
  void openDocument(@NotNull DialogType type, @Nullable ActionTask callback);

  void selectProduct(@NotNull DialogType type);

  /**
   * Takes a raw ArrayList, so the compiler does not check the element type.
   */
  void setItems(@NotNull ArrayList newItems);
  //------------------------------------------------------------------------------------------------------------------


  // Share
  //------------------------------------------------------------------------------------------------------------------
  @NotNull File createExportFile(final @NotNull PixmapSource export, final @NotNull File folder, final @Nullable String fileName, final boolean cleanFirstLevel);

  /**
   * Both fileName and prefix may be null.
   */
  @NotNull File createFile(final @NotNull PixmapSource export, final @Nullable String fileName, final @Nullable String prefix);

  /**
   * The boolean named title is a flag, not the title text itself.
   */
  void shareFile(@NotNull File file, boolean title);

  //------------------------------------------------------------------------------------------------------------------
}
