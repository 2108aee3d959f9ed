/*
 * Gives access to the app-level model, file, analytics-preferences and configurator-view objects,
 * with close() to end that app scope.
 */
package app.bootstrap;

import app.analytics.AnalyticsPreferences;

import com.talrerel.osmose.core.model.application.FileApp;
import com.talrerel.osmose.core.model.application.ModelApp;

/**
 * Top-level container holding app-life injectors.
 */
public interface ConfiguratorContext {
  ModelApp getModelApp();
  FileApp getFileApp();
  AnalyticsPreferences getPreferences();
  ConfiguratorView getConfigurator();

  void close();
}
